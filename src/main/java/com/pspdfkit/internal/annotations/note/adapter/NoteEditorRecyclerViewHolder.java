package com.pspdfkit.internal.annotations.note.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.internal.annotations.note.mvp.NoteEditorContract;

/**
 * ViewHolder for note editor cards.
 */
public abstract class NoteEditorRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Initializes the view holder.
     *
     * @param itemView The view with the item card to display.
     */
    public NoteEditorRecyclerViewHolder(View itemView) {
        // The item view is held by RecyclerView and reused across binds, so bind must reset any
        // state a previous card left on it.
        super(itemView);
    }

    /** Binds the view holder to the corresponding content card model view item. */
    public abstract void bind(@NonNull T cardItem, @Nullable NoteEditorContract.AdapterCallbacks adapterCallbacks);
}
