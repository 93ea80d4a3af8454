// Stand-in for the PDF SDK's com.pspdfkit.media.MediaLinkUtils: holds the playback settings of a
// media link.
package com.pspdfkit.media;

import androidx.annotation.Nullable;

public final class MediaLinkUtils {
    private MediaLinkUtils() {
    }

    /** Playback settings of a video link; the offset is in seconds. */
    public static class VideoSettings {
        public final boolean autoplay;
        public final int offset;
        @Nullable public final String coverMode;
        @Nullable public final String coverImage;

        public VideoSettings(boolean autoplay, int offset, @Nullable String coverMode, @Nullable String coverImage) {
            this.autoplay = autoplay;
            this.offset = offset;
            this.coverMode = coverMode;
            this.coverImage = coverImage;
        }
    }
}
