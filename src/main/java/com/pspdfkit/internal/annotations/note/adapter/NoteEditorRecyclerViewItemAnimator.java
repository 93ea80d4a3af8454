package com.pspdfkit.internal.annotations.note.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Item animator for the note editor recycler view that always reuses updated view holders. */
public class NoteEditorRecyclerViewItemAnimator extends DefaultItemAnimator {

    /**
     * Returning true keeps the same holder for content changes, so an edit in progress is not lost
     * to a crossfade between two holders.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    /**
     * Payloads are ignored; every update reuses the existing holder whatever changed.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> payloads) {
        return true;
    }
}
