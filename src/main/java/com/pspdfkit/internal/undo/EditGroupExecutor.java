package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

/**
 * An executor that performs an undo action on a group of edits.
 */
public class EditGroupExecutor extends BaseUndoExecutor<EditGroup> {

    @NonNull private final UndoExecutorRegistry registry;

    public EditGroupExecutor(@NonNull UndoExecutorRegistry registry) {
        super(EditGroup.class);
        this.registry = registry;
    }

    /**
     * An empty group can never be redone or undone.
     */
    @Override
    public boolean canRedo(@NonNull EditGroup editState) {
        // Go to the first element in a group to redo.
        if (!editState.getEditClass().isEmpty()) {
            // Redo replays the group from the front, so the first edit decides whether redo can
            // start.
            UndoEdit firstEdit = editState.getEditClass().get(0);
            UndoExecutor<? super UndoEdit> executor = registry.getExecutor(firstEdit);
            return executor != null && executor.canRedo(firstEdit);
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean canUndo(@NonNull EditGroup editState) {
        // Go to the last element in a group to undo.
        if (!editState.getEditClass().isEmpty()) {
            // Undo runs the group from the back, so the last edit decides whether undo can start.
            UndoEdit lastEdit = editState.getEditClass().get(editState.getEditClass().size() - 1);
            UndoExecutor<? super UndoEdit> executor = registry.getExecutor(lastEdit);
            return executor != null && executor.canUndo(lastEdit);
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void performRedo(@NonNull EditGroup editState) throws RedoEditFailedException {
        // Edits are redone in list order; a failure stops the loop and leaves earlier edits
        // redone.
        for (UndoEdit historyEditState : editState.getEditClass()) {
            //noinspection unchecked
            registry.getExecutor(historyEditState).redo(historyEditState);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void performUndo(@NonNull EditGroup editState) throws UndoEditFailedException {
        // Edits are undone in reverse order so each one is reverted before the edits it was
        // applied on top of.
        for (int i = editState.getEditClass().size() - 1; i >= 0; --i) {
            final UndoEdit historyEditState = editState.getEditClass().get(i);
            //noinspection unchecked
            registry.getExecutor(historyEditState).undo(historyEditState);
        }
    }

}
