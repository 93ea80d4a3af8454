package com.pspdfkit.internal.media;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.MediaAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.MediaOptions;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.media.AssetsContentProvider;
import com.pspdfkit.media.MediaLinkUtils;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.utils.PdfLog;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.AbstractCollection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Describes playable media taken from a media annotation or a link annotation with a media URI,
 * and tracks the temporary file made for embedded media.
 */
public class MediaContent {

    private static final String LOCALHOST_URI_PREFIX = "localhost/";
    private static final String ASSETS_URI_PREFIX = "file:///android_asset/";
    private static final int S_TO_MS = 1000;

    private static final String LOG_TAG = "PSPDF.MediaContent";

    /**
     * Specifies the source type of the media content.
     */
    public enum Source {
        /**
         * Content from a video embedded in the PDF file.
         */
        EMBEDDED_VIDEO,
        /**
         * Content from a video added as a local file system reference.
         */
        LOCAL_VIDEO
    }

    /**
     * Specifies what the video overlay should look like for a video annotation.
     */
    public enum CoverMode {
        /**
         * Shows a preview frame from the video content.
         */
        PREVIEW,
        /**
         * Shows an image that is encoded in the video annotation.
         */
        IMAGE,
        /**
         * Nothing is shown.
         */
        CLEAR,
        /**
         * Shows an empty image for the video.
         */
        NONE
    }

    /**
     * The {@link MediaContent.Source} for this content.
     */
    @NonNull
    private final MediaContent.Source source;

    /**
     * Stores a video annotation that contains the video.
     */
    @NonNull
    private final Annotation annotation;

    /**
     * Holds the URI for the file used for the content. For embedded files this URI needs to be
     * deleted after playback is completed.
     */
    @NonNull
    private final AtomicReference<Uri> mediaFileUri = new AtomicReference<>(null);

    /**
     * Set when cleanup was asked for before the playable URI was known, so the file is deleted
     * once resolving ends.
     */
    @NonNull
    private final AtomicBoolean mediaFileDeletePending = new AtomicBoolean(false);

    /**
     * When {@code true} the video should start playback immediately when the controller connects.
     */
    private final boolean autoplayEnabled;

    /**
     * When {@code true} an inline media controller should be shown.
     */
    private final boolean mediaControlsEnabled;

    /**
     * Specifies the offset in time to jump to when starting to play.
     */
    private final int playbackOffsetMs;

    /**
     * Specifies how to handle the cover video.
     */
    @NonNull
    private final MediaContent.CoverMode coverMode;

    /**
     * May be {@code null} if the {@link #coverMode} is set to something else than {@link MediaContent.CoverMode#IMAGE}.
     */
    @Nullable
    private final String coverImage;

    /**
     * Creates media content from a media or link annotation, or returns {@code null} if the annotation holds no media.
     */
    @Nullable
    public static MediaContent fromAnnotation(@NonNull Annotation annotation) {
        // Embedded media always starts at offset 0 with no cover mode, which maps to NONE.
        if (annotation instanceof MediaAnnotation) {
            MediaAnnotation pdfMedia = (MediaAnnotation) annotation;
            final AbstractCollection<MediaOptions> mediaOptions = pdfMedia.getMediaOptions();
            return new MediaContent(
                annotation,
                MediaContent.Source.EMBEDDED_VIDEO,
                mediaOptions.contains(MediaOptions.AUTO_PLAY),
                mediaOptions.contains(MediaOptions.CONTROLS_ENABLED),
                0,
                null /* cover mode */,
                null /* cover image */
            );
        } else if (annotation instanceof LinkAnnotation) {
            LinkAnnotation linkAnnotation = (LinkAnnotation) annotation;
            MediaUri mediaUri = MediaContent.getVideoUriForLinkAnnotation(linkAnnotation);
            if (mediaUri != null) {
                MediaLinkUtils.VideoSettings videoSettings = mediaUri.getVideoSettingsFromOptions();
                // Link media always shows controls; the offset from the URI options is in seconds,
                // so 5 becomes 5000 ms.
                return new MediaContent(
                    annotation,
                    MediaContent.Source.LOCAL_VIDEO,
                    videoSettings.autoplay,
                    true,
                    videoSettings.offset * S_TO_MS,
                    videoSettings.coverMode,
                    videoSettings.coverImage
                );
            }
        }
        return null;
    }

    /**
     * Private constructor for a {@link MediaContent} to fully specify this functionality from {@link #fromAnnotation}.
     *
     * @param annotation          {@link Annotation} containing the actual payload for this media content.
     * @param source              {@link MediaContent.Source} value used to specify where the content is coming from.
     * @param autoplayEnabled     Autoplay the content when {@code true}.
     * @param mediaControlsEnabled Add a media control view when {@code true}.
     * @param offset              A offset {@link Integer} in milliseconds used to determine the first frame to load.
     * @param coverMode           {@link String} value used to define what cover view (placeholder) should be used.
     * @param coverImage          Optionally an filepath to an image, can also be an URL or an asset URI
     */
    private MediaContent(@NonNull Annotation annotation, @NonNull Source source,
                         boolean autoplayEnabled, boolean mediaControlsEnabled, int offset,
                         @Nullable String coverMode, @Nullable String coverImage) {
        this.annotation = annotation;
        this.source = source;

        this.autoplayEnabled = autoplayEnabled;
        this.mediaControlsEnabled = mediaControlsEnabled;
        this.playbackOffsetMs = offset;
        this.coverMode = getCoverModeFromString(coverMode);
        this.coverImage = coverImage;
    }


    /**
     * Matching ignores case, so "Preview" yields PREVIEW. Null and unknown values give NONE.
     */
    @NonNull
    private static MediaContent.CoverMode getCoverModeFromString(@Nullable String coverMode) {
        if ("preview".equalsIgnoreCase(coverMode)) {
            return MediaContent.CoverMode.PREVIEW;
        }

        if ("image".equalsIgnoreCase(coverMode)) {
            return MediaContent.CoverMode.IMAGE;
        }

        if ("clear".equalsIgnoreCase(coverMode)) {
            return MediaContent.CoverMode.CLEAR;
        }

        if ("none".equalsIgnoreCase(coverMode)) {
            return MediaContent.CoverMode.NONE;
        }
        return MediaContent.CoverMode.NONE;
    }

    /**
     * Extracts and parses a {@link MediaUri} linked within the {@link LinkAnnotation}.
     *
     * @param linkAnnotation {@link LinkAnnotation} that provides the links.
     * @return {@link MediaUri} when one is found, {@code null} otherwise.
     */
    @Nullable
    private static MediaUri getVideoUriForLinkAnnotation(@NonNull LinkAnnotation linkAnnotation) {
        Action action = linkAnnotation.getAction();
        if (!(action instanceof UriAction)) {
            return null;
        }

        String mediaUri = ((UriAction) action).getUri();
        if (mediaUri == null) {
            return null;
        }

        // Only URIs parsed as the MEDIA type count as video links; other link targets give null.
        MediaUri parsedMediaUri = MediaUri.parse(mediaUri);
        if (parsedMediaUri.getType() != MediaUri.UriType.MEDIA) {
            return null;
        }

        return parsedMediaUri;
    }

    /**
     * Initiates a blocking-operation that is setting up the media uri to be a playable path.
     * This update includes the copying of file assets from the PDF file if necessary.
     *
     * @param context Required {@link Context} instance used to request the actual file data from the {@link PdfDocument}.
     * @return {@link Single} that holds the parsed {@link Uri}, subscribed on the IO scheduler.
     */
    @NonNull
    public Single<Uri> getPlayableUri(@NonNull final Context context, @NonNull final PdfDocument pdfDocument) {
        // Resolving can copy the embedded file out of the PDF, so it runs on the IO scheduler. The
        // result is stored for a later cleanTemporaryFile.
        return Single.just(this.annotation)
            .map(annotation -> {
                // Resolving the file uri is IO intensive; the resulting uri is cached in mediaFileUri.
                if (annotation instanceof MediaAnnotation) {
                    return ((MediaAnnotation) annotation).getFileUri(context, pdfDocument);
                } else if (annotation instanceof LinkAnnotation) {
                    MediaUri mediaUri = getVideoUriForLinkAnnotation((LinkAnnotation) annotation);
                    if (mediaUri != null) {
                        return mediaUri.getFileUri(context);
                    }
                }

                // An annotation with no resolvable media yields Uri.EMPTY rather than an error.
                return Uri.EMPTY;
            })
            .doOnSuccess(mediaFileUri::set)
            .doAfterTerminate(() -> {
                if (this.mediaFileDeletePending.get()) {
                    this.cleanTemporaryFile();
                }
            })
            .subscribeOn(Schedulers.io());
    }

    /**
     * Should be called when the temporary file of the content is no longer in use. This is needed
     * for cleanup on embedded (PDF file based) media data.
     */
    public void cleanTemporaryFile() {
        // Local videos point at the user's own file and are never deleted.
        if (this.source == MediaContent.Source.LOCAL_VIDEO) {
            return;
        }

        final Uri mediaFileUri = this.mediaFileUri.get();
        // Called before the URI is resolved, so the delete is deferred to the end of
        // getPlayableUri.
        if (mediaFileUri == null) {
            this.mediaFileDeletePending.set(true);
            return;
        }
        final File mediaFile = new File(mediaFileUri.getPath());
        if (mediaFile.isFile()) {
            // Delete the temporary file of the embedded media.
            PdfLog.d(LOG_TAG, "Deleting temporary media file for annotation: " + this.annotation);
            // A failed delete leaves the pending flag set, so a later call can try again.
            this.mediaFileDeletePending.set(!mediaFile.delete());
        }
    }

    /**
     * Returns the media annotation for this content.
     *
     * @return {@link Annotation} instance used for this item.
     */
    @NonNull
    public Annotation getMediaAnnotation() {
        return this.annotation;
    }

    /**
     * Creates a title for this media content.
     *
     * @return {@link String} used to define the title.
     */
    public String getTitle() {
        if (this.annotation instanceof MediaAnnotation) {
            return ((MediaAnnotation) this.annotation).getAssetName();
        }

        if (this.annotation instanceof LinkAnnotation) {
            LinkAnnotation linkAnnotation = (LinkAnnotation) this.annotation;
            // The title is the last path segment of the media uri.
            MediaUri uri = MediaContent.getVideoUriForLinkAnnotation(linkAnnotation);
            if (uri != null) {
                // The title is the last path segment, so a media URI ending in "clip.mp4" gives
                // "clip.mp4"; it can be null if the URI has no path.
                return uri.getParsedUri().getLastPathSegment();
            }
        }

        // Empty when no title can be derived.
        return "";
    }

    /**
     * @return {@code true} when the video controller should start immediately when the video
     * service gets connected to the surface.
     */
    public boolean autoplayEnabled() {
        return this.autoplayEnabled;
    }

    /**
     * @return Value to decide what kind of cover view (placeholder image) should be used.
     */
    @NonNull
    public MediaContent.CoverMode coverMode() {
        return this.coverMode;
    }


    /**
     * Creates a rx-operation that will create an emitting {@link Uri} in success case. If no
     * cover image is available the source will complete without an emission.
     *
     * @param context {@link Context} instance that is used to resolve the internal {@code asset} paths.
     * @return [Cold] {@link Maybe} source that only completes or emits a value.
     */
    @NonNull
    public Maybe<Uri> coverImage(@NonNull final Context context) {
        if (this.coverImage == null) {
            return Maybe.empty();
        }
        return Maybe.fromCallable(() -> {
            Uri imageUri;
            File coverFile = new File(coverImage);
            // An existing local file wins. Asset and localhost prefixes go through the assets
            // provider, and anything else is parsed as a URI.
            if (coverFile.exists()) {
                imageUri = Uri.fromFile(coverFile);
            } else if (coverImage.startsWith(ASSETS_URI_PREFIX) ||
                coverImage.startsWith(LOCALHOST_URI_PREFIX)) {
                imageUri = AssetsContentProvider.getAuthority(context).buildUpon()
                    .appendPath(coverImage
                        // Remove fixed paths if there are any.
                        .replace(ASSETS_URI_PREFIX, "")
                        .replace(LOCALHOST_URI_PREFIX, ""))
                    .build();
            } else {
                imageUri = Uri.parse(coverImage);
            }
            return imageUri;
        });
    }

    /**
     * When this handling returns {@code true} an inline media controller shall be shown.
     *
     * @return Un-/Set value that handles the media controller when building a view.
     */
    public boolean mediaControlsEnabled() {
        return this.mediaControlsEnabled;
    }

    /**
     * @return Amount of milliseconds to offset the playback.
     */
    public int getOffsetInMillis() {
        return this.playbackOffsetMs;
    }

    /**
     * Plain field with no synchronization; it is meant to be read and written from one thread.
     */
    private boolean isPlaying = false;

    public boolean isPlaying() {
        return this.isPlaying;
    }

    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    /**
     * @return Returns the inner annotation.
     */
    @NonNull
    public Annotation getAnnotation() {
        return annotation;
    }
}
