package com.pspdfkit.internal.views.document.editor;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.utils.PdfLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manages all page selection related operations in thumbnail grids.
 */
public class ThumbnailGridPageSelectionManager {

    private static final String LOG_TAG = "PSPDF.ThumbnailGrid";

    /** Whether the thumbnail grid is in page selection mode or not. */
    private boolean isPageSelectable;

    @Nullable private ThumbnailGridRecyclerView.Listener thumbnailGridListener;

    /** Used for tracking and accessing view holders. */
    @NonNull private final ViewHolderTracker viewHolderTracker = new ViewHolderTracker();

    /** Used for tracking page selection. */
    @NonNull private final HashSet<Integer> pageSelectionTracker = new HashSet<>();

    /** We have to process page highlighting after thumbnail view holder has been created. */
    private int pendingHighlightIndex = -1;

    /** Whether a page drag-drop operation is in progress or not. */
    private boolean isDragging = false;

    public void setPageSelectable(boolean pageSelectable) {
        isPageSelectable = pageSelectable;
        if (!pageSelectable) {
            clearSelectedPages();
        } else {
            refreshAllViewHolders();
        }
    }

    public void onPageDragging(boolean isDragging) {
        this.isDragging = isDragging;
    }

    public void onPageMoved(final int fromPosition, final int toPosition) {
        final boolean isInPageSelectionTracker = pageSelectionTracker.contains(fromPosition);

        // Swapping two pages that are both selected or both unselected leaves the set of selected
        // positions unchanged, so nothing needs to move.
        if (isInPageSelectionTracker == pageSelectionTracker.contains(toPosition)) {
            return;
        }

        // Exactly one of the two positions is selected here, so the selection mark follows the
        // page that moved; the other page takes the vacated slot.
        if (isInPageSelectionTracker) {
            pageSelectionTracker.remove(fromPosition);
            pageSelectionTracker.add(toPosition);
        } else {
            pageSelectionTracker.remove(toPosition);
            pageSelectionTracker.add(fromPosition);
        }
    }

    private void setSelected(@NonNull ThumbnailGridItemViewHolder viewHolder, boolean isSelected) {
        if (isSelected) {
            pageSelectionTracker.add(viewHolder.getBindingAdapterPosition());
        } else {
            pageSelectionTracker.remove(viewHolder.getBindingAdapterPosition());
        }

        if (thumbnailGridListener != null) {
            thumbnailGridListener.onPageSelectionStateChanged();
        }
        refreshViewHolder(viewHolder);
    }

    private boolean isPageSelected(final int pageIndex) {
        return pageSelectionTracker.contains(pageIndex);
    }

    public void clearSelectedPages() {
        pageSelectionTracker.clear();
        refreshAllViewHolders();
        if (thumbnailGridListener != null) {
            thumbnailGridListener.onPageSelectionStateChanged();
        }
    }

    @NonNull
    public HashSet<Integer> getSelectedPages() {
        // This returns the live set, not a copy; callers that change it change the selection
        // directly.
        return pageSelectionTracker;
    }

    /** Sets the selected page index for page selection tracking. */
    public void setSelectedPages(Set<Integer> pageIndexSelection) {
        // Clearing first makes the result equal to the given set instead of a union with the old
        // selection.
        clearSelectedPages();
        for (Integer pageIndex : pageIndexSelection) {
            // Each index is toggled through its tracked view holder, so an index without a known
            // holder is only logged and not selected; selection also only takes effect in page
            // selection mode.
            toggleSelection(pageIndex);
        }
    }

    /**
     * The tracker must be updated before refreshing, since the refresh reads the holder's current
     * adapter position.
     */
    public void onViewHolderDirty(@NonNull ThumbnailGridItemViewHolder viewHolder) {
        viewHolderTracker.refresh(viewHolder);
        refreshViewHolder(viewHolder);
    }

    /** Toggles selection of the specified view holder. Only works in page selection mode. */
    public void toggleSelection(@NonNull ThumbnailGridItemViewHolder viewHolder) {
        if (isPageSelectable) {
            // Toggles based on the tracker set rather than the holder's activated state, which can
            // lag behind during a drag.
            setSelected(viewHolder, !isPageSelected(viewHolder.getBindingAdapterPosition()));
        }
    }

    /**
     * @param position index of the view holder whose selection state should be toggled
     */
    public void toggleSelection(final int position) {
        final ThumbnailGridItemViewHolder viewHolderAtPosition = viewHolderTracker.getViewHolderByAdapterPosition(position);
        if (viewHolderAtPosition != null) {
            toggleSelection(viewHolderAtPosition);
        } else {
            PdfLog.w(
                    LOG_TAG,
                    "Could not toggle selection for view holder at position "
                            + position
                            + " since no view holder for that position was known.");
        }
    }

    private void refreshAllViewHolders() {
        for (ThumbnailGridItemViewHolder viewHolderAtPosition : viewHolderTracker.getAllViewHolders()) {
            refreshViewHolder(viewHolderAtPosition);
        }
    }

    public void refreshViewHolder(@NonNull ThumbnailGridItemViewHolder viewHolder) {
        viewHolder.setSelectable(isPageSelectable);

        // A holder that is no longer bound to an adapter position (negative position) cannot be
        // matched against the selection set, so only its selectable flag is updated.
        if (viewHolder.getBindingAdapterPosition() < 0) {
            return;
        }

        // While a drag is in progress, positions shift on every move, so the activated state is
        // left alone until the drop.
        if (isDragging) {
            return;
        }

        final boolean isCurrentlySelected = pageSelectionTracker.contains(viewHolder.getBindingAdapterPosition());
        if (viewHolder.isActivated() != isCurrentlySelected) {
            viewHolder.setActivated(isCurrentlySelected);
        }
    }

    public void setThumbnailGridListener(@Nullable ThumbnailGridRecyclerView.Listener thumbnailGridListener) {
        this.thumbnailGridListener = thumbnailGridListener;
    }

    public void setSelectedPagesToRestore(@NonNull HashSet<Integer> selectedPageIndexes) {
        // Adds to the existing selection without refreshing holders or notifying the listener;
        // holders pick up the state when they are next refreshed.
        pageSelectionTracker.addAll(selectedPageIndexes);
    }

    /**
     * Helper class that keeps track of the active view holders by their adapter position.
     */
    public class ViewHolderTracker {

        /**
         * Weak references let recycled or discarded view holders be collected without this map
         * keeping them alive.
         */
        private final SparseArray<WeakReference<ThumbnailGridItemViewHolder>> viewHolderByAdapterPosition = new SparseArray<>();

        private ViewHolderTracker() {}

        @Nullable
        private ThumbnailGridItemViewHolder getViewHolderByAdapterPosition(final int adapterPosition) {
            final WeakReference<ThumbnailGridItemViewHolder> viewHolderReference = viewHolderByAdapterPosition.get(adapterPosition);
            if (viewHolderReference == null) {
                return null;
            }

            final ThumbnailGridItemViewHolder viewHolder = viewHolderReference.get();
            // A holder may since have been rebound to another position or collected; either way
            // this entry is stale and is dropped.
            if (viewHolder == null || viewHolder.getBindingAdapterPosition() != adapterPosition) {
                viewHolderByAdapterPosition.remove(adapterPosition);
                return null;
            }

            return viewHolder;
        }

        /**
         * Refreshes the position of the given view holder and adds it to the list of known view
         * holders.
         */
        private void refresh(@NonNull ThumbnailGridItemViewHolder viewHolder) {
            // The same holder can remain stored under its old position as well; lookups reject
            // such entries by checking the current position.
            viewHolderByAdapterPosition.put(viewHolder.getBindingAdapterPosition(), new WeakReference<>(viewHolder));

            // If this is the page we're supposed to highlight, then highlight it now.
            if (pendingHighlightIndex != -1 && viewHolder.getBindingAdapterPosition() == pendingHighlightIndex) {
                viewHolder.getDocumentEditorPageView().setHighlighted(true);
                pendingHighlightIndex = -1;
            }
        }

        /** Get all view holders that we know of. */
        @NonNull
        private List<ThumbnailGridItemViewHolder> getAllViewHolders() {
            final int size = viewHolderByAdapterPosition.size();
            final List<ThumbnailGridItemViewHolder> result = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
                final int key = viewHolderByAdapterPosition.keyAt(i);
                // Entries whose holder was collected are skipped, so the result can be shorter
                // than the map.
                final WeakReference<ThumbnailGridItemViewHolder> viewHolderReference = viewHolderByAdapterPosition.get(key);
                if (viewHolderReference != null) {
                    final ThumbnailGridItemViewHolder viewHolder = viewHolderReference.get();
                    if (viewHolder != null) {
                        result.add(viewHolder);
                    }
                }
            }

            return result;
        }
    }
}
