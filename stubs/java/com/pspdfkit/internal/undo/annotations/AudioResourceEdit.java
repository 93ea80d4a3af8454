// Stand-in for the PDF SDK's internal sound annotation audio edit com.pspdfkit.internal.undo.annotations.AudioResourceEdit: the audio set on a sound annotation.
package com.pspdfkit.internal.undo.annotations;

import com.pspdfkit.annotations.sound.EmbeddedAudioSource;

public final class AudioResourceEdit extends AnnotationEdit {
    final EmbeddedAudioSource audioData;

    public AudioResourceEdit(int pageIndex, int objectNumber, EmbeddedAudioSource audioData) {
        super(pageIndex, objectNumber);
        this.audioData = audioData;
    }
}
