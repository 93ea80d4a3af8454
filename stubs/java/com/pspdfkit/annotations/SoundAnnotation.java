// Stand-in for the PDF SDK's com.pspdfkit.annotations.SoundAnnotation: an embedded audio clip shown as an icon.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.sound.AudioEncoding;
import com.pspdfkit.annotations.sound.EmbeddedAudioSource;

public class SoundAnnotation extends Annotation {
    @Nullable private EmbeddedAudioSource audioSource;

    public SoundAnnotation(int pageIndex, @NonNull RectF boundingBox) {
        super(pageIndex);
        setBoundingBox(boundingBox);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.SOUND; }

    public void setAudioSource(@Nullable EmbeddedAudioSource audioSource) { this.audioSource = audioSource; }
    @Nullable public byte[] getAudioData() { return audioSource == null ? null : audioSource.getAudioData(); }
    @NonNull public AudioEncoding getAudioEncoding() { return audioSource == null ? AudioEncoding.SIGNED : audioSource.getAudioEncoding(); }
    public int getSampleRate() { return audioSource == null ? 0 : audioSource.getSampleRate(); }
    public int getSampleSize() { return audioSource == null ? 0 : audioSource.getSampleSize(); }
    public int getChannels() { return audioSource == null ? 0 : audioSource.getChannels(); }
}
