package com.pspdfkit.internal.undo.annotations;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.undo.BaseUndoExecutor;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * Performs undo and redo actions on {@link AnnotationPropertyEdit} edits.
 */
public class AnnotationPropertyUndoExecutor extends AnnotationUndoExecutor<AnnotationPropertyEdit> {

    @NonNull
    private final PdfFragment fragment;

    public AnnotationPropertyUndoExecutor(@NonNull AnnotationProviderImpl annotationProvider,
                                          @NonNull SparseIntArray objectNumberMap,
                                          @NonNull PdfFragment fragment,
                                          @Nullable BaseUndoExecutor.UndoExecutorListener<? super AnnotationPropertyEdit> listener) {
        super(annotationProvider, objectNumberMap, AnnotationPropertyEdit.class, listener);
        this.fragment = fragment;
    }

    /**
     * Undo is possible only while the annotation can still be found under its resolved object
     * number; any lookup failure reports false instead of throwing.
     */
    @Override
    public boolean canUndo(@NonNull AnnotationPropertyEdit edit) {
        try {
            retrieveEditedAnnotation(edit);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same check as undo, since redo only needs the annotation to exist.
     */
    @Override
    public boolean canRedo(@NonNull AnnotationPropertyEdit edit) {
        try {
            retrieveEditedAnnotation(edit);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Restores oldValue, which may be null, and wraps any failure, including a missing annotation,
     * in UndoEditFailedException.
     */
    @Override
    public void performUndo(@NonNull AnnotationPropertyEdit propertyEdit) throws UndoEditFailedException {
        try {
            updateAnnotationProperty(retrieveEditedAnnotation(propertyEdit),
                    propertyEdit.propertyId,
                    propertyEdit.previousValue);
        } catch (Exception e) {
            throw new UndoEditFailedException("Could not perform undo operation.", e);
        }
    }

    /**
     * Reapplies newValue; failures surface as RedoEditFailedException with the cause attached.
     */
    @Override
    public void performRedo(@NonNull AnnotationPropertyEdit propertyEdit) throws RedoEditFailedException {
        try {
            updateAnnotationProperty(retrieveEditedAnnotation(propertyEdit),
                    propertyEdit.propertyId,
                    propertyEdit.newValue);
        } catch (Exception e) {
            throw new RedoEditFailedException("Could not perform redo operation.", e);
        }
    }

    /**
     * The fragment is notified after the property is set so that views pick up the restored value.
     */
    private void updateAnnotationProperty(Annotation annotation, int key, Object value) {
        annotation.getInternal().getProperties().set(key, value);
        fragment.notifyAnnotationHasChanged(annotation);
    }
}
