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
            @NonNull AnnotationProviderImpl annotationProvider,
            @NonNull SparseIntArray objectNumberMap,
            @NonNull Class<T> editClass,
            @Nullable BaseUndoExecutor.UndoExecutorListener<? super T> undoExecutorListener) {
        super(editClass, undoExecutorListener);
        Preconditions.requireNotNull(annotationProvider, "annotationProvider may not be null.");
        Preconditions.requireNotNull(objectNumberMap, "objectNumberMap may not be null.");
        this.annotationProvider = annotationProvider;
        this.objectNumberMap = objectNumberMap;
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
     * Records that object number oldObjectNumber is now known as newObjectNumber. resolveObjectNumber
     * follows such entries transitively, so a cycle of two or more entries would recurse without end.
     */
    public void putObjectNumber(int oldObjectNumber, int newObjectNumber) {
        objectNumberMap.put(oldObjectNumber, newObjectNumber);
    }

    @Nullable
    public Annotation findAnnotation(@NonNull AnnotationEdit annotationEdit) {
        return annotationProvider.getAnnotation(annotationEdit.pageIndex, resolveObjectNumber(annotationEdit.objectNumber));
    }

    // Follows the chain of remapped object numbers until it reaches one that maps to itself.
    public int resolveObjectNumber(int objectNumber) {
        // An unmapped number defaults to itself, which ends the recursion.
        int mappedObjectNumber = objectNumberMap.get(objectNumber, objectNumber);
        return mappedObjectNumber == objectNumber ? mappedObjectNumber : resolveObjectNumber(mappedObjectNumber);
    }
}
