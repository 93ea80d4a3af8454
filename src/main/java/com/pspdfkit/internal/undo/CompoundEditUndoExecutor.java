package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;

import com.pspdfkit.undo.exceptions.RedoEditFailedException;
import com.pspdfkit.undo.exceptions.UndoEditFailedException;

public class CompoundEditUndoExecutor extends BaseUndoExecutor<CompoundEdit> {

    private final UndoExecutorRegistry registry;

    public CompoundEditUndoExecutor(UndoExecutorRegistry registry) {
        super(CompoundEdit.class);
        this.registry = registry;
    }

    @Override
    public boolean canUndo(@NonNull CompoundEdit edit) {
        // An empty compound edit can be neither undone nor redone.
        if (!edit.getEdits().isEmpty()) {
            // Only the last sub-edit is checked, because undo starts with it; the earlier ones are
            // not checked in advance.
            final UndoEdit subEdit = edit.getEdits().get(edit.getEdits().size() - 1);
            final UndoExecutor<UndoEdit> subExecutor = registry.getExecutor(subEdit.getClass());
            return subExecutor != null && subExecutor.canUndo(subEdit);
        }
        return false;
    }

    @Override
    public boolean canRedo(@NonNull CompoundEdit edit) {
        if (!edit.getEdits().isEmpty()) {
            // Redo starts with the first sub-edit, so only that one is checked.
            final UndoEdit subEdit = edit.getEdits().get(0);
            final UndoExecutor<UndoEdit> subExecutor = registry.getExecutor(subEdit.getClass());
            return subExecutor != null && subExecutor.canRedo(subEdit);
        }
        return false;
    }

    @Override
    public void performUndo(@NonNull CompoundEdit edit) throws UndoEditFailedException {
        // Sub-edits are undone in reverse order so that each one is reverted on top of the state
        // it was applied to.
        for (int i = edit.getEdits().size() - 1; i >= 0; --i) {
            final UndoEdit subEdit = edit.getEdits().get(i);
            final UndoExecutor<UndoEdit> subExecutor = registry.getExecutor(subEdit.getClass());
            // If a sub-edit fails, the loop stops and any sub-edits already undone stay undone.
            subExecutor.undo(subEdit);
        }
    }

    @Override
    public void performRedo(@NonNull CompoundEdit edit) throws RedoEditFailedException {
        // Redo replays the sub-edits in their original order, first to last.
        for (UndoEdit subEdit : edit.getEdits()) {
            final UndoExecutor<UndoEdit> subExecutor = registry.getExecutor(subEdit.getClass());
            subExecutor.redo(subEdit);
        }
    }
}
