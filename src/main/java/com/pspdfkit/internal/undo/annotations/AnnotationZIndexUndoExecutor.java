package com.pspdfkit.internal.undo.annotations;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.undo.BaseUndoExecutor;
import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

import java.util.List;

/**
 * Performs undo and redo actions on {@link AnnotationZIndexEdit} edits.
 */
public class AnnotationZIndexUndoExecutor extends AnnotationUndoExecutor<AnnotationZIndexEdit> {

    public AnnotationZIndexUndoExecutor(@NonNull AnnotationProviderImpl annotationProvider,
                                        @NonNull SparseIntArray objectNumberMap,
                                        @Nullable BaseUndoExecutor.UndoExecutorListener<? super AnnotationZIndexEdit> listener) {
        super(annotationProvider, objectNumberMap, AnnotationZIndexEdit.class, listener);
    }

    @Override
    public void performUndo(@NonNull AnnotationZIndexEdit edit) throws UndoEditFailedException {
        try {
            // Undo moves the annotation from newZIndex back to oldZIndex on the same page; the
            // edit's object number is not used for the move.
            annotationProvider.moveAnnotation(edit.pageIndex, edit.newZIndex, edit.oldZIndex);
        } catch (Exception e) {
            // This undo failure does not carry the original exception as its cause, unlike the
            // redo path.
            throw new UndoEditFailedException("Could not perform undo action on z-index change.");
        }
    }

    @Override
    public void performRedo(@NonNull AnnotationZIndexEdit edit) throws RedoEditFailedException {
        try {
            // Redo repeats the original move from oldZIndex to newZIndex.
            annotationProvider.moveAnnotation(edit.pageIndex, edit.oldZIndex, edit.newZIndex);
        } catch (Exception e) {
            throw new RedoEditFailedException("Could not perform redo action on z-index change.", e);
        }
    }

    /**
     * Both indices must lie inside the page's current annotation list, and the edited annotation
     * must still be on that page. Any exception counts as not undoable.
     */
    @Override
    public boolean canUndo(@NonNull AnnotationZIndexEdit edit) {
        try {
            final List<? extends Annotation> annotations = annotationProvider.getAnnotations(edit.pageIndex);
            return annotations.contains(retrieveEditedAnnotation(edit)) &&
                    annotations.size() > Math.max(edit.oldZIndex, edit.newZIndex);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Uses the same bounds and presence check as undo because the move covers the same two
     * indices.
     */
    @Override
    public boolean canRedo(@NonNull AnnotationZIndexEdit edit) {
        try {
            final List<? extends Annotation> annotations = annotationProvider.getAnnotations(edit.pageIndex);
            return annotations.contains(retrieveEditedAnnotation(edit)) &&
                    annotations.size() > Math.max(edit.oldZIndex, edit.newZIndex);
        } catch (Exception ignored) {
            return false;
        }
    }
}
