// Stand-in for the PDF SDK's com.pspdfkit.media.MediaUri: a link target URI, typed as media when it
// names a video or audio file. Link options are not read: playback settings are the defaults.
package com.pspdfkit.media;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Locale;

public final class MediaUri {
    public enum UriType { MEDIA, OTHER }

    private static final String LOCALHOST_PREFIX = "localhost/";
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "m4v", "3gp", "webm", "mkv", "mov"};
    private static final String[] AUDIO_EXTENSIONS = {"mp3", "m4a", "aac", "wav", "ogg"};

    @NonNull private final String uri;
    @NonNull private final Uri parsedUri;

    private MediaUri(@NonNull String uri) {
        this.uri = uri;
        this.parsedUri = Uri.parse(uri);
    }

    @NonNull
    public static MediaUri parse(@NonNull String uri) {
        return new MediaUri(uri);
    }

    @NonNull public Uri getParsedUri() { return parsedUri; }

    @NonNull
    public UriType getType() {
        return isVideoUri() || hasExtension(AUDIO_EXTENSIONS) ? UriType.MEDIA : UriType.OTHER;
    }

    public boolean isVideoUri() { return hasExtension(VIDEO_EXTENSIONS); }

    @NonNull
    public MediaLinkUtils.VideoSettings getVideoSettingsFromOptions() {
        return new MediaLinkUtils.VideoSettings(false, 0, null, null);
    }

    /** Links into the app's assets are served through the assets provider; others are used as given. */
    @NonNull
    public Uri getFileUri(@NonNull Context context) {
        if (uri.startsWith(LOCALHOST_PREFIX)) {
            return AssetsContentProvider.getAuthority(context).buildUpon()
                .appendPath(uri.substring(LOCALHOST_PREFIX.length())).build();
        }
        return parsedUri;
    }

    private boolean hasExtension(@NonNull String[] extensions) {
        String segment = parsedUri.getLastPathSegment();
        if (segment == null) return false;
        String name = segment.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith("." + extension)) return true;
        }
        return false;
    }
}
