package com.pspdfkit.internal.undo.annotations;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.undo.BaseUndoExecutor.UndoExecutorListener;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * Performs the actual undo/redo work for {@link AnnotationPropertyEdit}s.
 */
public class AnnotationPropertyExecutor extends AnnotationUndoAction<AnnotationPropertyEdit> {

    @NonNull private final PdfFragment pdfFragment;

    public AnnotationPropertyExecutor(@NonNull AnnotationProviderImpl annotationProvider,
                                      @NonNull SparseIntArray objectNumberMap,
                                      @NonNull PdfFragment pdfFragment,
                                      @Nullable UndoExecutorListener<? super AnnotationPropertyEdit> listener) {
        super(annotationProvider, objectNumberMap, AnnotationPropertyEdit.class, listener);
        this.pdfFragment = pdfFragment;
    }

    /**
     * Redo is possible only while the target annotation can still be found; any lookup failure
     * means false.
     */
    @Override
    public boolean canRedo(@NonNull AnnotationPropertyEdit annotationPropertyEdit) {
        try {
            getRequiredAnnotation(annotationPropertyEdit);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Same check as canRedo, since undo and redo touch the same annotation.
     */
    @Override
    public boolean canUndo(@NonNull AnnotationPropertyEdit annotationPropertyEdit) {
        try {
            getRequiredAnnotation(annotationPropertyEdit);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * The fragment is told about each change so the shown annotation matches its updated
     * properties.
     */
    private void setProperty(Annotation annotation, int id, Object value) {
        annotation.getInternal().getProperties().put(id, value);
        pdfFragment.notifyAnnotationHasChanged(annotation);
    }

    @Override
    public void performRedo(@NonNull AnnotationPropertyEdit annotationPropertyEdit) throws RedoEditFailedException {
        try {
            setProperty(getRequiredAnnotation(annotationPropertyEdit),
                    annotationPropertyEdit.propertyId,
                    annotationPropertyEdit.newValue);
        } catch (Exception e) {
            // Any failure, including a missing annotation, is wrapped so callers only see the redo
            // failure type.
            throw new RedoEditFailedException("Could not perform redo operation.", e);
        }
    }

    @Override
    public void performUndo(@NonNull AnnotationPropertyEdit annotationPropertyEdit) throws UndoEditFailedException {
        try {
            setProperty(getRequiredAnnotation(annotationPropertyEdit),
                    annotationPropertyEdit.propertyId,
                    annotationPropertyEdit.previousValue);
        } catch (Exception e) {
            // Any failure, including a missing annotation, is wrapped so callers only see the undo
            // failure type.
            throw new UndoEditFailedException("Could not perform undo operation.", e);
        }
    }
}
