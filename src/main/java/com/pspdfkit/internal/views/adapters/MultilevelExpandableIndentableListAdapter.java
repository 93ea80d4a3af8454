package com.pspdfkit.internal.views.adapters;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Flat list of visible rows backed by a map from each collapsed group to the descendants removed
 * from that list; a collapsed group's descendants are never also in the visible list.
 */
public abstract class MultilevelExpandableIndentableListAdapter extends RecyclerView.Adapter {
    private final List<ExpandableItem> expandableItems = new ArrayList();
    private final HashMap<ExpandableItem, List<? extends ExpandableItem>> groups = new HashMap();
    private boolean notifyOnChange = true;

    public void add(@Nullable ExpandableItem expandableItem) {
        if (expandableItem != null) {
            this.expandableItems.add(expandableItem);
            if (this.notifyOnChange) {
                // Notifies an insertion at the new last index.
                this.notifyItemInserted(this.expandableItems.size() - 1);
            }
        }
    }

    /**
     * Index must be between 0 and the current size; an empty or null collection changes nothing.
     */
    public void addAll(@IntRange(from = 0) int index, @Nullable Collection<? extends ExpandableItem> collection) {
        if (collection != null && collection.size() > 0) {
            this.expandableItems.addAll(index, collection);
            if (this.notifyOnChange) {
                this.notifyItemRangeInserted(index, collection.size());
            }
        }
    }

    public void addAll(@Nullable Collection<? extends ExpandableItem> collection) {
        this.addAll(this.expandableItems.size(), collection);
    }

    public void insert(@IntRange(from = 0L) int index, @Nullable ExpandableItem expandableItem) {
        // Unlike add, a null item is inserted as given.
        this.expandableItems.add(index, expandableItem);
        if (this.notifyOnChange) {
            this.notifyItemInserted(index);
        }
    }

    public void clear() {
        if (this.expandableItems.size() > 0) {
            int size = this.expandableItems.size();
            this.expandableItems.clear();
            // Hidden descendants are dropped too, so cleared groups cannot be expanded again
            // afterwards.
            this.groups.clear();
            if (this.notifyOnChange) {
                this.notifyItemRangeRemoved(0, size);
            }
        }
    }

    public boolean remove(@Nullable ExpandableItem expandableItem) {
        return this.remove(expandableItem, false);
    }

    public boolean remove(@Nullable ExpandableItem expandableItem, boolean expandChildren) {
        if (expandableItem != null) {
            // The index is taken before removal because expandGroup and the removal notice both
            // need the item's former position.
            int index = this.expandableItems.indexOf(expandableItem);
            if (index == -1) {
                return false;
            }
            if (expandChildren && this.groups.containsKey(expandableItem)) {
                // The group is still in the list here, so this reinserts its hidden
                // descendants just after it, in the slots that follow once it is removed.
                this.expandGroup(index);
            }
            boolean removed = this.expandableItems.remove(expandableItem);
            if (removed) {
                if (this.groups.containsKey(expandableItem)) {
                    this.groups.remove(expandableItem);
                }
                if (this.notifyOnChange) {
                    this.notifyItemRemoved(index);
                }
            }
            return removed;
        }
        return false;
    }

    public ExpandableItem getItemAt(@IntRange(from = 0L) int position) {
        return this.expandableItems.get(position);
    }

    public boolean exists(@IntRange int position) {
        return position >= 0 && position < this.expandableItems.size();
    }

    @Override
    public int getItemCount() {
        return this.expandableItems.size();
    }

    public void expandGroup(@IntRange(from = 0L) int position) {
        ExpandableItem expandableItem = this.expandableItems.get(position);
        if (!expandableItem.isGroupCollapsed()) {
            return;
        }
        // The stored descendants are reinserted right after the group; for a collapsed item absent
        // from the map the list is null and addAll inserts nothing.
        List list = this.groups.remove(expandableItem);
        expandableItem.setGroupSize(0);
        this.addAll(position + 1, list);
    }

    public void collapseGroup(@IntRange(from = 0L) int position) {
        ArrayList collapsedItems;
        // Notified before the bounds check so the row's indicator is rebound even when nothing
        // collapses.
        if (this.notifyOnChange) {
            this.notifyItemChanged(position);
        }
        if (!this.exists(position)) {
            return;
        }
        ExpandableItem expandableItem = this.expandableItems.get(position);
        if (expandableItem.getChildren() == null || expandableItem.getChildren().isEmpty()) {
            return;
        }
        collapsedItems = new ArrayList();
        // Stack of descendants still to visit, pushed in reverse so they pop in display order.
        ArrayList pending = new ArrayList();
        for (int i = expandableItem.getChildren().size() - 1; i >= 0; --i) {
            pending.add(expandableItem.getChildren().get(i));
        }
        int collapsedCount = 0;
        while (!pending.isEmpty()) {
            ExpandableItem child = (ExpandableItem)pending.remove(pending.size() - 1);
            collapsedItems.add(child);
            ++collapsedCount;
            // Descendants of an already collapsed child stay inside that child's own stored group,
            // so only visible rows are counted and removed.
            if (child.getChildren() != null && !child.getChildren().isEmpty() && !child.isGroupCollapsed()) {
                for (int j = child.getChildren().size() - 1; j >= 0; --j) {
                    pending.add(child.getChildren().get(j));
                }
            }
            // Removes by equality, so the first matching row in the list is the one dropped.
            this.expandableItems.remove(child);
        }
        this.groups.put(expandableItem, collapsedItems);
        expandableItem.setGroupSize(collapsedCount);
        // Rows removed sit directly after the group: collapsing a group with children A(A1,A2) and
        // B removes 4 rows starting at position + 1.
        if (this.notifyOnChange) {
            this.notifyItemRangeRemoved(position + 1, collapsedCount);
        }
    }

    /**
     * Only the map is updated; no notification, and the listed descendants must already be absent
     * from the visible list.
     */
    public void addAllCollapsedGroups(HashMap<ExpandableItem, List<? extends ExpandableItem>> hashMap) {
        this.groups.putAll(hashMap);
    }

    public void addCollapsedList(@NonNull Collection<? extends ExpandableItem> collection, @NonNull HashMap<ExpandableItem, List<? extends ExpandableItem>> hashMap) {
        this.addAll(collection);
        this.addAllCollapsedGroups(hashMap);
    }

    public void toggleGroup(@IntRange(from = 0L) int position) {
        if (position < 0 || position >= this.expandableItems.size()) {
            return;
        }
        if (this.getItemAt(position).isGroupCollapsed()) {
            this.expandGroup(position);
        } else {
            this.collapseGroup(position);
        }
    }

    /**
     * The size is reread every pass, so rows revealed by an expansion are visited and nested
     * collapsed groups open as well.
     */
    private void expandAllGroups() {
        for (int i = 0; i < this.expandableItems.size(); ++i) {
            if (!this.expandableItems.get(i).isGroupCollapsed()) continue;
            this.expandGroup(i);
        }
    }

    public ArrayList<Integer> saveGroups() {
        return this.saveGroups(false);
    }

    /**
     * Indexes are recorded after every earlier group is opened, so they refer to the fully
     * expanded list; notifications are muted until the end.
     */
    public ArrayList<Integer> saveGroups(boolean shouldCollapseAfterSave) {
        boolean previousNotifyOnChange = this.notifyOnChange;
        this.notifyOnChange = false;
        ArrayList<Integer> groups = new ArrayList<Integer>();
        for (int i = 0; i < this.expandableItems.size(); ++i) {
            ExpandableItem expandableItem = this.expandableItems.get(i);
            if (!expandableItem.isGroupCollapsed()) continue;
            this.expandGroup(i);
            groups.add(i);
        }
        if (shouldCollapseAfterSave) {
            // Collapsing from the highest index down keeps lower recorded indexes valid, since
            // each collapse only removes rows after its own position.
            for (int i = groups.size() - 1; i >= 0; --i) {
                this.collapseGroup(groups.get(i).intValue());
            }
        }
        this.notifyOnChange = previousNotifyOnChange;
        if (this.notifyOnChange) {
            this.notifyDataSetChanged();
        }
        return groups;
    }

    public void restoreGroups(@Nullable List<Integer> groups) {
        this.restoreGroups(groups, true);
    }

    public void restoreGroups(@Nullable List<Integer> groups, boolean shouldExpandAll) {
        if (groups == null) {
            return;
        }
        boolean previousNotifyOnChange = this.notifyOnChange;
        this.notifyOnChange = false;
        if (shouldExpandAll) {
            this.expandAllGroups();
        }
        // Indexes must refer to the fully expanded list, as produced by saveGroups; collapsing
        // back to front keeps earlier indexes valid.
        for (int i = groups.size() - 1; i >= 0; --i) {
            this.collapseGroup(groups.get(i));
        }
        this.notifyOnChange = previousNotifyOnChange;
        if (this.notifyOnChange) {
            // A single full refresh replaces the per-step notifications that were muted above.
            this.notifyDataSetChanged();
        }
    }

    public static interface ExpandableItem {
        public boolean isGroupCollapsed();

        public List<? extends ExpandableItem> getChildren();

        public void setGroupSize(int groupSize);

        public int getGroupSize();

        public int getIndentation();

        public void setIndentation(int indentation);
    }
}
