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
 * Undoes and redoes a z-order move through the annotation provider.
 */
public class ZIndexChangeUndoAction extends AnnotationUndoAction<ZIndexChange> {
    public ZIndexChangeUndoAction(@NonNull AnnotationProviderImpl annotationProvider2, @NonNull SparseIntArray sparseIntArray, @Nullable BaseUndoExecutor.UndoExecutorListener<? super ZIndexChange> undoExecutorListener) {
        super(annotationProvider2, sparseIntArray, ZIndexChange.class, undoExecutorListener);
    }

    @Override
    public boolean canRedo(@NonNull ZIndexChange zIndexChange) {
        try {
            List<Annotation> annotations = annotationProvider.getAnnotations(zIndexChange.pageIndex);
            // Redo is allowed only while the annotation is still on its page and both indices are
            // inside the page's annotation list. Any exception, including a missing annotation,
            // counts as "cannot redo".
            if (annotations.contains(getRequiredAnnotation(zIndexChange)) && annotations.size() > Math.max(zIndexChange.targetIndex, zIndexChange.originalIndex)) {
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    @Override
    public boolean canUndo(@NonNull ZIndexChange zIndexChange) {
        try {
            List<Annotation> annotations = annotationProvider.getAnnotations(zIndexChange.pageIndex);
            // Same check as canRedo, since undo moves between the same two indices.
            if (annotations.contains(getRequiredAnnotation(zIndexChange)) && annotations.size() > Math.max(zIndexChange.targetIndex, zIndexChange.originalIndex)) {
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    @Override
    public void performRedo(@NonNull ZIndexChange zIndexChange) throws RedoEditFailedException {
        try {
            // Argument order here is the reverse of undo. Redo passes target then original, undo
            // passes original then target.
            annotationProvider.moveAnnotation(zIndexChange.pageIndex, zIndexChange.targetIndex, zIndexChange.originalIndex);
        } catch (Exception unused) {
            // Every failure is reported as UndoEditFailedException, even on the redo path.
            throw new UndoEditFailedException("Could not perform redo action on z-index change.");
        }
    }

    @Override
    public void performUndo(@NonNull ZIndexChange zIndexChange) throws UndoEditFailedException {
        try {
            annotationProvider.moveAnnotation(zIndexChange.pageIndex, zIndexChange.originalIndex, zIndexChange.targetIndex);
        } catch (Exception unused) {
            throw new UndoEditFailedException("Could not perform undo action on z-index change.");
        }
    }
}
