package com.pspdfkit.internal.undo.annotations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.appearance.AppearanceStreamGenerator;
import com.pspdfkit.annotations.sound.EmbeddedAudioSource;
import com.pspdfkit.internal.annotations.properties.AnnotationPropertyStore;

import java.util.Objects;

/**
 * Basic EditStates used to add or remove annotations.
 */
public final class AnnotationAddRemoveEdit extends AnnotationEdit {

    /**
     * Stored with the edit so an executor can tell whether undo must remove or re-add the
     * annotation.
     */
    public enum AddRemoveAction { ADD_ANNOTATION, REMOVE_ANNOTATION }

    @NonNull final AnnotationPropertyStore properties;
    @NonNull final AnnotationType type;
    @NonNull final AddRemoveAction action;
    @Nullable final Bitmap stampBitmap;
    @Nullable final EmbeddedAudioSource soundSource;
    @Nullable final AppearanceStreamGenerator appearanceStreamGenerator;

    /**
     * Create an edit state that adds an annotation.
     */
    public static AnnotationAddRemoveEdit createAdd(@NonNull Annotation annotation) {
        return new AnnotationAddRemoveEdit(annotation, AddRemoveAction.ADD_ANNOTATION);
    }

    /**
     * Create an edit state that removes an annotation.
     */
    public static AnnotationAddRemoveEdit createRemove(@NonNull Annotation annotation) {
        return new AnnotationAddRemoveEdit(annotation, AddRemoveAction.REMOVE_ANNOTATION);
    }

    private AnnotationAddRemoveEdit(@NonNull Annotation annotation, @NonNull AddRemoveAction action) {
        // The page index and object number identify the annotation when the edit is later
        // replayed.
        super(annotation.getPageIndex(), annotation.getObjectNumber());

        this.action = action;
        // Properties are copied into a new store so later changes to the annotation do not alter
        // this snapshot.
        properties = new AnnotationPropertyStore(annotation.getInternal().getProperties());
        type = annotation.getType();
        appearanceStreamGenerator = annotation.getAppearanceStreamGenerator();

        // Save type specific properties.
        if (type == AnnotationType.STAMP) {
            stampBitmap = ((StampAnnotation) annotation).getBitmap();
        } else {
            stampBitmap = null;
        }

        if (type == AnnotationType.SOUND) {
            final SoundAnnotation soundAnnotation = (SoundAnnotation) annotation;
            final byte[] audioData = soundAnnotation.getAudioData();
            // Sound annotations without audio data keep no source.
            if (audioData != null) {
                // The audio data and its format are wrapped so the sound can be recreated from
                // this edit alone.
                soundSource = new EmbeddedAudioSource(audioData,
                        soundAnnotation.getAudioEncoding(),
                        soundAnnotation.getSampleRate(),
                        soundAnnotation.getSampleSize(),
                        soundAnnotation.getChannels(),
                        null);
            } else {
                soundSource = null;
            }
        } else {
            soundSource = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnnotationAddRemoveEdit)) {
            return false;
        }
        AnnotationAddRemoveEdit that = (AnnotationAddRemoveEdit) o;
        return Objects.equals(properties, that.properties)
                && (type == that.type)
                && (action == that.action)
                && Objects.equals(stampBitmap, that.stampBitmap)
                && Objects.equals(soundSource, that.soundSource)
                && Objects.equals(appearanceStreamGenerator, that.appearanceStreamGenerator);
    }

    @Override
    public int hashCode() {
        // Every field used here is also compared in equals, so equal edits always hash the same.
        return Objects.hash(properties, type, action, stampBitmap, appearanceStreamGenerator);
    }
}
