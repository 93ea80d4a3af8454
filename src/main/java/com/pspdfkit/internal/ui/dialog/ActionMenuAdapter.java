package com.pspdfkit.internal.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.ViewUtils;
import com.pspdfkit.internal.views.utils.recyclerview.GridListItem;
import com.pspdfkit.ui.actionmenu.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

public class ActionMenuAdapter extends RecyclerView.Adapter<ActionMenuAdapter.ItemViewHolder> {

    public interface ActionMenuAdapterListener {
        void onItemClick(@NonNull ActionMenuItem item);

        boolean onItemLongClick(@NonNull ActionMenuItem item);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final GridListItem item;

        /**
         * Constructor for the view holder.
         *
         * @param rootView The root view within the adapter, specifically the view that gets re-used.
         */
        public ItemViewHolder(@NonNull View rootView) {
            super(rootView);

            // The holder assumes every root view is a GridListItem; onCreateViewHolder is the only
            // place holders are built and always passes one.
            this.item = (GridListItem) rootView;
            item.setLabelTextColor(labelTextColor);
            // A zero color means no icon background, so the circle and its 6dp padding are applied
            // only for a non-zero color; the standard list passes 0 and the fixed list passes the
            // themed color.
            if (iconBackgroundColor != 0) {
                item.setIconBackground(ViewUtils
                        .getDrawable(item.getContext(), R.drawable.pspdf__circle_shape, iconBackgroundColor));
                item.setIconPadding(ViewUtils.dpToPx(item.getContext(), 6));
            }

            rootView.setOnClickListener(view -> {
                if (listener != null) {
                    // Position is re-read at click time and bounds-checked because setItems may
                    // have replaced the list since binding, leaving a stale or -1 position.
                    int itemPosition = getAdapterPosition();
                    if (itemPosition >= 0 && itemPosition < items.size()) {
                        listener.onItemClick(items.get(itemPosition));
                    }
                }
            });

            rootView.setOnLongClickListener(view -> {
                if (listener != null) {
                    int itemPosition = getAdapterPosition();
                    if (itemPosition >= 0 && itemPosition < items.size()) {
                        return listener.onItemLongClick(items.get(itemPosition));
                    }
                }
                // Without a listener or a valid position the long click is not consumed.
                return false;
            });
        }
    }

    @NonNull
    private final List<ActionMenuItem> items = new ArrayList<>();

    @ColorInt
    private final int iconBackgroundColor;

    @ColorInt
    private final int labelTextColor;

    @Nullable
    private final ActionMenuAdapterListener listener;

    public ActionMenuAdapter(
            @Nullable final ActionMenuAdapterListener listener,
            @ColorInt final int iconBackgroundColor,
            @ColorInt final int labelTextColor) {
        this.listener = listener;
        this.iconBackgroundColor = iconBackgroundColor;
        this.labelTextColor = labelTextColor;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GridListItem view = new GridListItem(parent.getContext());
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        final ActionMenuItem item = items.get(position);
        holder.item.setLabel(item.getLabel());
        holder.item.setIcon(item.getIcon());
        holder.item.setEnabled(item.isEnabled());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(@NonNull final List<ActionMenuItem> newItems) {
        int oldItemsCount = items.size();
        items.clear();
        items.addAll(newItems);
        // The old count is captured before clearing so removal covers all previous rows; e.g. 4
        // old and 2 new items notify removal of 0..3, then insertion of 0..1.
        notifyItemRangeRemoved(0, oldItemsCount);
        notifyItemRangeInserted(0, newItems.size());
    }

    @NonNull
    public ActionMenuItem getItem(int multiImageIndex) {
        return items.get(multiImageIndex);
    }
}
