// Stand-in for the PDF SDK's internal com.pspdfkit.internal.views.document.media.MediaContentState: the saved playback state of one media annotation.
package com.pspdfkit.internal.views.document.media;

public class MediaContentState {
    private final int annotationPageIndex;
    private final int annotationObjNum;
    private final boolean playing;
    private final int offsetMs;

    public MediaContentState(int annotationPageIndex, int annotationObjNum, boolean playing, int offsetMs) {
        this.annotationPageIndex = annotationPageIndex;
        this.annotationObjNum = annotationObjNum;
        this.playing = playing;
        this.offsetMs = offsetMs;
    }

    public int getAnnotationPageIndex() {
        return annotationPageIndex;
    }

    public int getAnnotationObjNum() {
        return annotationObjNum;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getOffsetMs() {
        return offsetMs;
    }
}
