package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * Undo execution provider. Undo executors should be used to perform the actual undo/redo work for a specific group of edits.
 */
@SuppressWarnings({"unchecked", "SuspiciousMethodCalls"})
public interface UndoExecutor<E extends UndoEdit> {

    /**
     * Returns the type of {@link UndoEdit} this provider handles.
     */
    Class<? extends UndoEdit> getEditClass();

    // Lets the registry match subclasses of the registered edit class; the default accepts none,
    // so only exact class matches resolve.
    default <T extends E> boolean canHandle(@NonNull Class<T> editClass) {
        return false;
    }

    boolean canUndo(@NonNull E edit);

    boolean canRedo(@NonNull E edit);

    void undo(@NonNull E edit) throws UndoEditFailedException;

    void redo(@NonNull E edit) throws RedoEditFailedException;
}
