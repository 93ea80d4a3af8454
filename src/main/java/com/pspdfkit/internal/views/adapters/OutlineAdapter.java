package com.pspdfkit.internal.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.annotations.actions.GoToAction;
import com.pspdfkit.document.OutlineElement;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.utilities.threading.RxJavaUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows an outline tree as an indented flat list with collapsible groups and a title filter;
 * shallowList keeps every node in depth-first order whatever is collapsed or filtered.
 */
public class OutlineAdapter extends MultilevelExpandableIndentableListAdapter {
    private static final int VIEW_TYPE_GROUP = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int HIERARCHY_INSET_DP = 16;
    private static final long GROUP_INDICATOR_ANIMATION_MS = 150;
    @NonNull
    private final LayoutInflater inflater;
    @NonNull
    private final ArrayList<OutlineView> shallowList;
    private final int insetPx;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final OnMultilevelItemClickListener onMultilevelItemClickListener;
    @NonNull
    private final OnNoMatchesFoundListener onNoMatchesFoundListener;
    @NonNull
    private final OnLoadingOutlineListCompleted onLoadingOutlineListCompleted;
    private boolean showPageLabels;
    private int defaultTextColor;
    private int groupIndicatorIconColor = 0;
    private final AtomicBoolean isAnimationInProgress;
    private Disposable filterSubscription;
    private boolean filterMode = false;

    public OutlineAdapter(@NonNull Context context, List<OutlineElement> outlineElementList, @NonNull RecyclerView recyclerView, @NonNull OnMultilevelItemClickListener onMultilevelItemClickListener, @NonNull OnNoMatchesFoundListener onNoMatchesFoundListener, @NonNull OnLoadingOutlineListCompleted onLoadingOutlineListCompleted, @Nullable String filterTerm) {
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.insetPx = ViewUtils.dpToPx(context, 16);
        this.recyclerView = recyclerView;
        this.onMultilevelItemClickListener = onMultilevelItemClickListener;
        this.onNoMatchesFoundListener = onNoMatchesFoundListener;
        this.onLoadingOutlineListCompleted = onLoadingOutlineListCompleted;
        this.isAnimationInProgress = new AtomicBoolean(false);
        this.shallowList = new ArrayList();
        this.buildExpandableList(outlineElementList, filterTerm != null ? filterTerm : "");
    }

    /**
     * An empty term matches any non-null text. The first-character check skips most positions
     * before the costlier regionMatches call.
     */
    private static boolean containsIgnoreCase(@Nullable String text, @NonNull String term) {
        if (text == null) {
            return false;
        }
        int length = term.length();
        if (length == 0) {
            return true;
        }
        char firstLower = Character.toLowerCase(term.charAt(0));
        char firstUpper = Character.toUpperCase(term.charAt(0));
        // Scans start positions from the last possible one down to 0; a term longer than the text
        // yields none.
        for (int i = text.length() - length; i >= 0; --i) {
            char current = text.charAt(i);
            if (current != firstLower && current != firstUpper || !text.regionMatches(true, i, term, 0, length)) continue;
            return true;
        }
        return false;
    }

    private void buildExpandableList(List<OutlineElement> list, String queryTerm) {
        // Built on the background scheduler; the resulting list and map are only applied to the
        // adapter on the main thread.
        Single.fromCallable(() -> {
            ArrayList filtered = new ArrayList();
            HashMap collapsedGroups = new HashMap();
            for (int i = 0; i < list.size(); ++i) {
                OutlineView rootGroup = new OutlineView(list.get(i), 0, null);
                this.buildGroup(rootGroup, filtered);
            }
            // Going from the deepest, last nodes back to the roots means nested collapsed groups
            // are folded into their parent's stored group; so each non-expanded element is hidden.
            for (int i = this.shallowList.size() - 1; i >= 0; --i) {
                OutlineView outlineView = this.shallowList.get(i);
                if (outlineView.outlineElement.isExpanded()) continue;
                this.collapseElement(outlineView, filtered, collapsedGroups);
            }
            return new Pair(filtered, collapsedGroups);
        }).subscribeOn(Modules.getThreading().getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // With a search term the full tree is not shown; filter builds the visible list from
            // shallowList instead.
            if (queryTerm.isEmpty()) {
                this.addCollapsedList((Collection)result.first, (HashMap)result.second);
            }
            this.filter(queryTerm);
            this.onLoadingOutlineListCompleted.onLoadingOutlineListCompleted();
        });
    }

    /**
     * Same walk as collapseGroup, applied to the list being built before it is handed to the
     * adapter.
     */
    private void collapseElement(OutlineView collapsedItem, ArrayList<OutlineView> filtered, HashMap<ExpandableItem, List<? extends ExpandableItem>> groups) {
        if (collapsedItem.getChildren() == null || collapsedItem.getChildren().isEmpty()) {
            return;
        }
        ArrayList collapsedGroup = new ArrayList();
        // Stack of descendants still to visit, pushed in reverse so they pop in display order.
        ArrayList deque = new ArrayList();
        for (int i = collapsedItem.getChildren().size() - 1; i >= 0; --i) {
            deque.add(collapsedItem.getChildren().get(i));
        }
        int collapsedCount = 0;
        while (!deque.isEmpty()) {
            OutlineView outlineView = (OutlineView)deque.remove(deque.size() - 1);
            collapsedGroup.add(outlineView);
            ++collapsedCount;
            if (outlineView.getChildren() != null && !outlineView.getChildren().isEmpty() && !outlineView.isGroupCollapsed()) {
                for (int j = outlineView.getChildren().size() - 1; j >= 0; --j) {
                    deque.add(outlineView.getChildren().get(j));
                }
            }
            filtered.remove(outlineView);
        }
        groups.put(collapsedItem, collapsedGroup);
        collapsedItem.setGroupSize(collapsedCount);
    }

    private void buildGroup(OutlineView parent, ArrayList<OutlineView> list) {
        this.shallowList.add(parent);
        list.add(parent);
        // Preorder traversal, so a parent always comes before its descendants in both lists.
        for (OutlineView child : parent.getChildren()) {
            this.buildGroup(child, list);
        }
    }

    public void setDefaultTextColor(@ColorInt int color) {
        this.defaultTextColor = color;
    }

    public void setShowPageLabels(boolean labels) {
        this.showPageLabels = labels;
    }

    public void setGroupIndicatorIconColor(@ColorInt int groupIndicatorIconColor) {
        this.groupIndicatorIconColor = groupIndicatorIconColor;
    }

    @Nullable
    private String getPageLabelOrPageNumber(@NonNull OutlineElement element) {
        Action action = element.getAction();
        if (action != null && action.getType() == ActionType.GOTO) {
            if (element.getPageLabel() != null && this.showPageLabels) {
                return element.getPageLabel();
            }
            // Page indexes are zero-based, so index 4 is shown as page 5.
            return String.valueOf(((GoToAction)action).getPageIndex() + 1);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Both view types share one layout; they differ only in how onBindViewHolder sets the
            // indicator.
            case 0: 
            case 1: {
                View view = this.inflater.inflate(R.layout.pspdf__outline_pager_outline_list_item, parent, false);
                OutlineElementViewHolder vh = new OutlineElementViewHolder(view, this.groupIndicatorIconColor);
                vh.expandGroup.setOnClickListener(v -> {
                    if (this.filterMode) {
                        return;
                    }
                    // The flag lets one toggle run at a time, so a second tap during the 150 ms
                    // rotation is ignored.
                    if (this.isAnimationInProgress.compareAndSet(false, true)) {
                        this.toggleGroup(this.recyclerView.getChildLayoutPosition(view));
                        ViewCompat.animate(v).setDuration(150L).rotation(v.getRotation() == 180.0f ? 0.0f : 180.0f).withEndAction(() -> {
                            // The position is reread because the row may have moved during the
                            // animation; position 0 is excluded by the check.
                            int position = this.recyclerView.getChildLayoutPosition(view);
                            if (position > 0 && position < this.getItemCount()) {
                                v.setRotation(this.getItemAt(position).isGroupCollapsed() ? 180.0f : 0.0f);
                            }
                            this.isAnimationInProgress.set(false);
                        });
                    }
                });
                view.setOnClickListener(v -> {
                    int position = this.recyclerView.getChildLayoutPosition(view);
                    if (position != -1 && this.exists(position)) {
                        OutlineView clickedGroup = (OutlineView)this.getItemAt(position);
                        this.onMultilevelItemClickListener.onOutlineElementContainerClick(clickedGroup.outlineElement);
                    }
                });
                return vh;
            }
        }
        throw new IllegalStateException("unknown viewType");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.getItemViewType(position)) {
            case 0: {
                OutlineView group = (OutlineView)this.getItemAt(position);
                OutlineElementViewHolder vh = this.getOutlineElementViewHolder(holder, group);
                vh.expandGroup.setClickable(!this.filterMode);
                if (group.isGroupCollapsed()) {
                    vh.expandGroup.setRotation(180.0f);
                    break;
                }
                vh.expandGroup.setRotation(0.0f);
                break;
            }
            case 1: {
                OutlineView group = (OutlineView)this.getItemAt(position);
                OutlineElementViewHolder vh = this.getOutlineElementViewHolder(holder, group);
                // Invisible rather than gone, so leaf titles stay aligned with group titles.
                vh.expandGroup.setVisibility(4);
                break;
            }
            default: {
                throw new IllegalStateException("unknown viewType");
            }
        }
    }

    @Override
    public int getItemViewType(@IntRange(from=0L) int position) {
        // Rows that are collapsed or have children get the group type with an expand indicator.
        if (!this.getItemAt(position).isGroupCollapsed() && this.getItemAt(position).getChildren().size() == 0) {
            return 1;
        }
        return 0;
    }

    private OutlineElementViewHolder getOutlineElementViewHolder(RecyclerView.ViewHolder vh, OutlineView item) {
        OutlineElementViewHolder viewHolder = (OutlineElementViewHolder)vh;
        viewHolder.outlineText.setText(item.outlineElement.getTitle());
        viewHolder.pageLabel.setText(item.outlineElement.getPageLabel());
        viewHolder.outlineText.setTextColor(this.getColor(item));
        viewHolder.outlineText.setTypeface(null, item.outlineElement.getStyle());
        Action action = item.outlineElement.getAction();
        if (action != null && action.getType() == ActionType.GOTO) {
            viewHolder.pageLabel.setVisibility(0);
            viewHolder.pageLabel.setText(this.getPageLabelOrPageNumber(item.outlineElement));
            viewHolder.pageLabel.setTextColor(this.getColor(item));
        } else {
            viewHolder.pageLabel.setVisibility(8);
        }
        if (item.getIndentation() == 0) {
            viewHolder.setPaddingLeft(0);
        } else {
            // One inset step of 16 dp per level, e.g. level 3 becomes 48 dp.
            viewHolder.setPaddingLeft(this.insetPx * item.getIndentation());
        }
        return viewHolder;
    }

    private int getColor(OutlineView item) {
        // Opaque black is treated as unset and replaced by the default text color.
        return item.outlineElement.getColor() != -16777216 ? item.outlineElement.getColor() : this.defaultTextColor;
    }

    public void filter(@NonNull String queryTerm) {
        // Any filter still running is disposed so an earlier query cannot overwrite the result of
        // a later one.
        RxJavaUtils.safelyDispose(this.filterSubscription);
        if (queryTerm.isEmpty()) {
            this.onNoMatchesFoundListener.showEmptyMessage(false);
            return;
        }
        this.filterSubscription = Single.fromCallable(() -> {
            // Set on the worker thread; the click and bind code reading it run on the main thread.
            this.filterMode = true;
            ArrayList filteredItemList = new ArrayList();
            for (OutlineView item : this.shallowList) {
                if (!OutlineAdapter.containsIgnoreCase(item.outlineElement.getTitle(), queryTerm)) continue;
                // Ancestors are added first so each match appears under its own path.
                this.addParents(item.parent, filteredItemList);
                // A copy is added, leaving the shared tree nodes untouched; a match with children
                // is shown collapsed.
                filteredItemList.add(this.collapseSearched(new OutlineView(item)));
            }
            return filteredItemList;
        }).subscribeOn(Modules.getThreading().getIoScheduler(10)).observeOn(AndroidSchedulers.mainThread()).subscribe(outlineViews -> {
            this.clear();
            this.addAll((Collection)outlineViews);
            this.onNoMatchesFoundListener.showEmptyMessage(outlineViews.isEmpty());
        });
    }

    private void addParents(@Nullable OutlineView parent, @NonNull ArrayList<OutlineView> list) {
        if (parent == null) {
            return;
        }
        this.addParents(parent.parent, list);
        // Copies compare equal to their originals, so a parent shared by several matches is added
        // once and later reopened.
        int index = list.indexOf(parent);
        if (index == -1) {
            list.add(new OutlineView(parent));
        } else {
            this.expandSearched(list.get(index));
        }
    }

    private OutlineView expandSearched(OutlineView item) {
        item.collapsedGroupSize = 0;
        return item;
    }

    private OutlineView collapseSearched(OutlineView item) {
        if (!(item.children == null || item.children.isEmpty())) {
            item.collapsedGroupSize = item.children.size();
        }
        return item;
    }

    public void exitFilterMode(@Nullable List<Integer> list) {
        this.filterMode = false;
        this.onNoMatchesFoundListener.showEmptyMessage(false);
        this.clear();
        // The visible list is rebuilt from every node, after which the saved indexes collapse
        // groups again without a first full expansion.
        this.addAll(this.shallowList);
        this.restoreGroups(list, false);
    }

    public static class OutlineElementViewHolder
    extends RecyclerView.ViewHolder {
        View view;
        TextView outlineText;
        TextView pageLabel;
        LinearLayout container;
        ImageView expandGroup;

        public OutlineElementViewHolder(@NonNull View itemView, @ColorInt int groupIndicatorIconColor) {
            super(itemView);
            this.view = itemView;
            this.outlineText = itemView.findViewById(R.id.pspdf__outline_text);
            this.pageLabel = itemView.findViewById(R.id.pspdf__outline_page_number);
            this.container = itemView.findViewById(R.id.pspdf__outline_bookmark_item_container);
            this.expandGroup = itemView.findViewById(R.id.pspdf__outline_expand_group);
            this.expandGroup.setBackgroundColor(0);
            if (groupIndicatorIconColor != 0) {
                this.expandGroup.setImageDrawable(ViewUtils.tintDrawable(this.expandGroup.getDrawable(), groupIndicatorIconColor));
            }
        }

        public void setPaddingLeft(int pxPadding) {
            this.view.setPadding(pxPadding, 0, 0, 0);
        }
    }

    public static class OutlineView
    implements MultilevelExpandableIndentableListAdapter.ExpandableItem {
        final OutlineElement outlineElement;
        private final List<OutlineView> children;
        @Nullable
        private final OutlineView parent;
        int indentation;
        private int collapsedGroupSize;

        private OutlineView(@NonNull OutlineElement element, int indentation, @Nullable OutlineView parent) {
            this.outlineElement = element;
            this.indentation = indentation;
            this.children = new ArrayList<OutlineView>(element.getChildren().size());
            this.parent = parent;
            this.initChildren();
        }

        /**
         * Copies share the children list with the original but always start expanded.
         */
        private OutlineView(@NonNull OutlineView element) {
            this.outlineElement = element.outlineElement;
            this.indentation = element.indentation;
            this.children = element.getChildren();
            this.parent = element.parent;
            this.collapsedGroupSize = 0;
        }

        private void initChildren() {
            for (OutlineElement child : this.outlineElement.getChildren()) {
                this.children.add(new OutlineView(child, this.indentation + 1, this));
            }
        }

        @Override
        public List<OutlineView> getChildren() {
            return this.children;
        }

        @Override
        public boolean isGroupCollapsed() {
            return this.collapsedGroupSize > 0;
        }

        /**
         * Identity comes from indentation, element and parent chain, so a copy equals the node it
         * was made from.
         */
        @Override
        public int hashCode() {
            int result = 31 * this.indentation + this.outlineElement.hashCode();
            result = 31 * result + (this.parent != null ? this.parent.hashCode() : 0);
            return result;
        }

        @Override
        public void setGroupSize(int size) {
            this.collapsedGroupSize = size;
        }

        @Override
        public boolean equals(Object inputObject) {
            if (this == inputObject) {
                return true;
            }
            if (!(inputObject instanceof OutlineView)) {
                return false;
            }
            OutlineView outlineView = (OutlineView)inputObject;
            return this.indentation == outlineView.indentation && this.outlineElement.equals(outlineView.outlineElement) && (this.parent != null ? this.parent.equals(outlineView.parent) : outlineView.parent == null);
        }

        @Override
        public int getGroupSize() {
            return this.collapsedGroupSize;
        }

        @Override
        @IntRange(from=0L)
        public int getIndentation() {
            return this.indentation;
        }

        @Override
        public void setIndentation(@IntRange(from=0L) int indentation) {
            this.indentation = indentation;
        }
    }

    public static interface OnLoadingOutlineListCompleted {
        public void onLoadingOutlineListCompleted();
    }

    public static interface OnNoMatchesFoundListener {
        public void showEmptyMessage(boolean show);
    }

    public static interface OnMultilevelItemClickListener {
        public void onOutlineElementContainerClick(OutlineElement outlineElement);
    }
}
