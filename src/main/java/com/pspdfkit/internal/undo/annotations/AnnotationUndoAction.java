package com.pspdfkit.internal.undo.annotations;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.undo.BaseUndoExecutor;
import com.pspdfkit.internal.utilities.Preconditions;

import java.util.Locale;

/**
 * Base for undo executors whose edits name an annotation by page index and object number. Object
 * numbers are looked up through a shared remap table.
 */
public abstract class AnnotationUndoAction<T extends AnnotationEdit> extends BaseUndoExecutor<T> {
    @NonNull
    protected final AnnotationProviderImpl annotationProvider;

    @NonNull
    private final SparseIntArray objectNumberMap;

    public AnnotationUndoAction(
            @NonNull AnnotationProviderImpl annotationProvider2,
            @NonNull SparseIntArray sparseIntArray,
            @NonNull Class<T> cls,
            @Nullable BaseUndoExecutor.UndoExecutorListener<? super T> undoExecutorListener) {
        super(cls, undoExecutorListener);
        Preconditions.requireNotNull(annotationProvider2, "annotationProvider may not be null.");
        Preconditions.requireNotNull(sparseIntArray, "objectNumberMap may not be null.");
        annotationProvider = annotationProvider2;
        objectNumberMap = sparseIntArray;
    }

    /**
     * Like findAnnotation but throws IllegalStateException instead of returning null. The message
     * shows the resolved object number, not the one stored in the edit.
     */
    @NonNull
    public final Annotation getRequiredAnnotation(@NonNull AnnotationEdit annotationEdit) {
        Annotation findAnnotation = findAnnotation(annotationEdit);
        if (findAnnotation != null) {
            return findAnnotation;
        }
        throw new IllegalStateException(String.format(Locale.ENGLISH, "Annotation with object number %d on page with index %d was not found.", new Object[]{Integer.valueOf(resolveObjectNumber(annotationEdit.objectNumber)), Integer.valueOf(annotationEdit.pageIndex)}));
    }

    /**
     * Records that object number i is now known as i2. resolveObjectNumber follows such entries
     * transitively, so a cycle of two or more entries would recurse without end.
     */
    public void putObjectNumber(int i, int i2) {
        objectNumberMap.put(i, i2);
    }

    @Nullable
    public Annotation findAnnotation(@NonNull AnnotationEdit annotationEdit) {
        return annotationProvider.getAnnotation(annotationEdit.pageIndex, resolveObjectNumber(annotationEdit.objectNumber));
    }

    // Follows the chain of remapped object numbers until it reaches one that maps to itself.
    public int resolveObjectNumber(int i) {
        // An unmapped number defaults to itself, which ends the recursion.
        int i2 = objectNumberMap.get(i, i);
        return i2 == i ? i2 : resolveObjectNumber(i2);
    }
}
