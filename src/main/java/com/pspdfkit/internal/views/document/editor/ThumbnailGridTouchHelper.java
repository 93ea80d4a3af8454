package com.pspdfkit.internal.views.document.editor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Default implementation of {@link ItemTouchHelper} callback for {@link
 * ThumbnailGridRecyclerView}.
 */
public class ThumbnailGridTouchHelper extends ItemTouchHelper.Callback {

    @NonNull
    private final ThumbnailGridDragAndDropListener thumbnailGridDragAndDropListener;

    public ThumbnailGridTouchHelper(@NonNull ThumbnailGridDragAndDropListener thumbnailGridDragAndDropListener) {
        this.thumbnailGridDragAndDropListener = thumbnailGridDragAndDropListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(
            final RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
        // Disallow swapping ViewHolders of different type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // The move itself is done by the listener; returning true tells ItemTouchHelper that the
        // move was accepted.
        thumbnailGridDragAndDropListener.onPageMoved(source, target);

        // Deal with moved pages always through listener.
        return true;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {}

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        // Only the start of a drag is reported here; the end of a drag arrives through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            thumbnailGridDragAndDropListener.onPagePicked(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        // The base class resets the view before the drop is reported, so the listener sees the
        // holder in its resting state.
        super.clearView(recyclerView, viewHolder);
        thumbnailGridDragAndDropListener.onPageDropped(viewHolder);
    }
}
