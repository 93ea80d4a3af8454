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
 * Handles undo and redo operations of annotations edits.
 *
 * @param <T> Type of the edit to handle.
 */
public abstract class AnnotationUndoExecutor<T extends AnnotationEdit> extends BaseUndoExecutor<T> {


    /**
     * Shared mapping from recorded object numbers to current ones; the same instance passed to
     * several executors lets remaps seen by one apply to all.
     */
    @NonNull
    private final SparseIntArray objectNumberMap;
    @NonNull
    protected final AnnotationProviderImpl annotationProvider;

    /**
     * Both provider and map are required; a null argument fails here rather than at the first
     * undo.
     */
    public AnnotationUndoExecutor(@NonNull AnnotationProviderImpl annotationProvider,
                                  @NonNull SparseIntArray objectNumberMap,
                                  @NonNull Class<T> cls,
                                  @Nullable BaseUndoExecutor.UndoExecutorListener<? super T> listener) {
        super(cls, listener);
        Preconditions.requireArgumentNotNull(annotationProvider, "annotationProvider may not be null.");
        Preconditions.requireArgumentNotNull(objectNumberMap, "objectNumberMap may not be null.");

        this.annotationProvider = annotationProvider;
        this.objectNumberMap = objectNumberMap;
    }

    /**
     * Returns the edited annotation or throws an {@link IllegalStateException} if the annotation does not exist.
     */
    @NonNull
    public final Annotation retrieveEditedAnnotation(@NonNull AnnotationEdit annotationEdit) {
        // Lookup uses the resolved object number, so an edit recorded before a renumbering still
        // finds its annotation.
        final Annotation annotation = retrieveEditedAnnotationMaybe(annotationEdit);
        if (annotation == null) {
            // The message shows the resolved number, which can differ from the number stored in
            // the edit.
            throw new IllegalStateException(String.format(Locale.ENGLISH,
                    "Annotation with object number %d on page with index %d was not found.",
                    getResolvedObjectNumber(annotationEdit.objectNumber),
                    annotationEdit.pageIndex));
        }
        return annotation;
    }

    /**
     * Returns the edited annotation or {@code null} if we cannot locate it.
     */
    @Nullable
    public Annotation retrieveEditedAnnotationMaybe(@NonNull AnnotationEdit annotationEdit) {
        return annotationProvider.getAnnotation(annotationEdit.pageIndex, getResolvedObjectNumber(annotationEdit.objectNumber));
    }

    /**
     * Maps an old object number to a new one.
     */
    public void mapChangedObjectNumber(int oldObjectNumber, int newObjectNumber) {
        // Put replaces any earlier mapping for oldObjectNumber. Mapping a number to itself marks
        // the end of its chain.
        objectNumberMap.put(oldObjectNumber, newObjectNumber);
    }

    /**
     * Resolve the object number, following the chain of number mappings.
     *
     * @param objectNumber object number to resolve.
     * @return Resolved object number.
     */
    public int getResolvedObjectNumber(int objectNumber) {
        // A number with no entry resolves to itself. For example, with 5→8 and 8→12, resolving 5
        // returns 12. A cycle such as 5→8, 8→5 never ends and overflows the stack.
        int resolveNumber = objectNumberMap.get(objectNumber, objectNumber);
        if (resolveNumber == objectNumber) {
            return resolveNumber;
        }
        // Resolve recursively.
        return getResolvedObjectNumber(resolveNumber);
    }
}
