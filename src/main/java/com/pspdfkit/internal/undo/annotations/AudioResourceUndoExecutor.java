package com.pspdfkit.internal.undo.annotations;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.sound.EmbeddedAudioSource;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.undo.BaseUndoExecutor;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * Performs undo and redo actions on {@link AudioResourceEdit} edits.
 */
public class AudioResourceUndoExecutor extends AnnotationUndoExecutor<AudioResourceEdit> {


    public AudioResourceUndoExecutor(@NonNull AnnotationProviderImpl annotationProvider,
                                     @NonNull SparseIntArray objectNumberMap,
                                     @Nullable BaseUndoExecutor.UndoExecutorListener<? super AudioResourceEdit> listener) {
        super(annotationProvider, objectNumberMap, AudioResourceEdit.class, listener);
    }

    /**
     * Undo is possible only when the resolved annotation still exists and is a SoundAnnotation;
     * lookup failures yield false.
     */
    @Override
    public boolean canUndo(@NonNull AudioResourceEdit audioResourceEdit) {
        try {
            return isSupportedAnnotation(audioResourceEdit);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Throws IllegalStateException when the annotation is missing; the callers turn that into
     * false.
     */
    private boolean isSupportedAnnotation(AudioResourceEdit audioResourceEdit) {
        return retrieveEditedAnnotation(audioResourceEdit) instanceof SoundAnnotation;
    }

    @Override
    public boolean canRedo(@NonNull AudioResourceEdit audioResourceEdit) {
        try {
            return isSupportedAnnotation(audioResourceEdit);
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void performUndo(@NonNull AudioResourceEdit undoAudioResourceEdit) throws UndoEditFailedException {
        try {
            final Annotation annotation = retrieveEditedAnnotation(undoAudioResourceEdit);
            // A non-sound annotation is skipped silently here, with no exception thrown.
            if (annotation instanceof SoundAnnotation) {
                // Undo clears the audio source to null rather than restoring an earlier one, so
                // this edit models adding audio to an annotation that had none.
                updateAnnotation((SoundAnnotation) annotation, null);
            }
        } catch (Exception e) {
            throw new UndoEditFailedException("Could not perform undo operation.", e);
        }
    }

    @Override
    public void performRedo(@NonNull AudioResourceEdit redoAudioResourceEdit) throws RedoEditFailedException {
        try {
            final Annotation annotation = retrieveEditedAnnotation(redoAudioResourceEdit);
            if (annotation instanceof SoundAnnotation) {
                // Redo sets the audio data kept in the edit again; if that field is null, this
                // also clears the source.
                updateAnnotation((SoundAnnotation) annotation, redoAudioResourceEdit.audioData);
            }
        } catch (Exception e) {
            throw new RedoEditFailedException("Could not perform redo operation.", e);
        }
    }

    private void updateAnnotation(@NonNull SoundAnnotation annotation, @Nullable EmbeddedAudioSource audioSource) {
        annotation.setAudioSource(audioSource);
    }
}
