package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

/**
 * Edit that groups multiple edits that should be undone/redo-ed as a group.
 */
public class CompoundEdit implements UndoEdit {

    @NonNull
    private final List<? extends UndoEdit> edits;

    /**
     * The list is stored as given, so later changes to it by the caller are visible here and in
     * equals and hashCode.
     */
    public CompoundEdit(@NonNull List<? extends UndoEdit> edits) {
        this.edits = edits;
    }

    @NonNull
    public List<? extends UndoEdit> getEdits() {
        return edits;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CompoundEdit)) return false;
        CompoundEdit that = (CompoundEdit) o;
        // Two compound edits are equal when their lists are equal element by element, in order.
        return Objects.equals(edits, that.edits);
    }

    @Override
    public int hashCode() {
        return Objects.hash(edits);
    }
}
