package com.pspdfkit.internal.undo;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

/**
 * An edit that groups multiple other edits.
 */
public class EditGroup implements UndoEdit {

    /**
     * The list is kept as given, not copied, so equality follows its current contents.
     */
    @NonNull private final List<? extends UndoEdit> edits;

    public EditGroup(@NonNull List<? extends UndoEdit> edits) {
        this.edits = edits;
    }

    @NonNull
    public List<? extends UndoEdit> getEditClass() {
        return edits;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditGroup)) {
            return false;
        }
        EditGroup editGroup = (EditGroup) o;
        // Two groups are equal when their edit lists are equal element by element, in order.
        return Objects.equals(edits, editGroup.edits);
    }

    @Override
    public int hashCode() {
        return Objects.hash(edits);
    }
}
