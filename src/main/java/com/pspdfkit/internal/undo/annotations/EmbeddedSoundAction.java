package com.pspdfkit.internal.undo.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.sound.EmbeddedAudioSource;

/**
 * Captures a sound annotation's embedded audio so it can be restored later. The field stays null
 * when the annotation has no audio data.
 */
public class EmbeddedSoundAction extends AnnotationEdit {
    @Nullable
    public final EmbeddedAudioSource embeddedAudioSource;

    public EmbeddedSoundAction(@NonNull SoundAnnotation soundAnnotation) {
        super(soundAnnotation.getPageIndex(), soundAnnotation.getObjectNumber());
        byte[] audioData = soundAnnotation.getAudioData();
        if (audioData != null) {
            this.embeddedAudioSource = new EmbeddedAudioSource(audioData, soundAnnotation.getAudioEncoding(), soundAnnotation.getSampleRate(), soundAnnotation.getSampleSize(), soundAnnotation.getChannels(), null);
            return;
        }
        this.embeddedAudioSource = null;
    }
}
