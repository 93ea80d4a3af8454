// Stand-in for the PDF SDK's internal media view com.pspdfkit.internal.views.page.MediaView (only the members its sources call); it plays nothing.
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.media.MediaContent;

public class MediaView extends FrameLayout {
    /** Told when the media of a view starts, pauses, stops or is ready. */
    public interface OnMediaPlaybackChangeListener {
        void onPlay(@NonNull MediaContent mediaContent, int positionInMilliseconds);

        void onPause(@NonNull MediaContent mediaContent, int positionInMilliseconds);

        void onStop(@NonNull MediaContent mediaContent);

        void onReady(@NonNull MediaContent mediaContent);
    }

    @Nullable private MediaContent mediaContent;
    @Nullable private OnMediaPlaybackChangeListener listener;
    private boolean playing;
    private int position;

    public MediaView(@NonNull Context context, @Nullable PdfDocument document) {
        super(context);
    }

    public void setOnMediaPlaybackChangeListener(@Nullable OnMediaPlaybackChangeListener listener) {
        this.listener = listener;
    }

    public void setMediaContent(@Nullable MediaContent mediaContent) {
        this.mediaContent = mediaContent;
        if (mediaContent != null && listener != null) listener.onReady(mediaContent);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPosition() {
        return position;
    }

    public void seekTo(int position) {
        this.position = position;
    }

    public void play() {
        playing = true;
        if (mediaContent != null && listener != null) listener.onPlay(mediaContent, position);
    }

    public void resume() {
        play();
    }

    public void pause() {
        playing = false;
        if (mediaContent != null && listener != null) listener.onPause(mediaContent, position);
    }

    public void stop() {
        playing = false;
        position = 0;
        if (mediaContent != null && listener != null) listener.onStop(mediaContent);
    }
}
