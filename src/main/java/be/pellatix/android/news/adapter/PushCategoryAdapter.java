package be.pellatix.android.news.adapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.PushChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * List of push channels, each with a switch; the selection is kept in a parallel boolean array.
 */
public class PushCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PushChannel> categories;
    private boolean[] selectedCategories;
    private LayoutInflater layoutInflater;

    public PushCategoryAdapter() {
        // setCategories will also notify subviews
        this.setCategories(null);
    }

    /**
     * @param categories List of categories to show in the view
     */
    public void setCategories(List<PushChannel> categories) {
        this.categories = categories;
        // The selection array always matches the list length and is reset to all false whenever
        // the list changes; null gives an empty array.
        this.selectedCategories = new boolean[categories != null ? categories.size() : 0];

        notifyDataSetChanged();
    }


    /**
     * @return The selected categories
     */
    public List<PushChannel> getSelectedCategories() {
        // Returns the channels whose switch is on, in list order; an empty list when nothing is
        // selected.
        List<PushChannel> selection = new ArrayList<>();
        for (int i = 0; i < selectedCategories.length; i++) {
            if (selectedCategories[i]) {
                selection.add(categories.get(i));
            }
        }
        return selection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        View v = layoutInflater.inflate(R.layout.listitem_push_category, parent, false);
        return new PushCategoryAdapter.PushCategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindPushCategoryViewHolder((PushCategoryViewHolder) holder, position);
    }

    private void onBindPushCategoryViewHolder(PushCategoryViewHolder holder, int position) {
        holder.switchCategory.setText(categories.get(position).getName());
        holder.switchCategory.setChecked(selectedCategories[position]);
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public class PushCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SwitchCompat switchCategory;

        public PushCategoryViewHolder(View itemView) {
            super(itemView);
            switchCategory = itemView.findViewById(R.id.switch_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Toggles the switch and the stored selection together, so a rebound row shows the
            // same state.
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            boolean clickedCheckValue = switchCategory.isChecked();
            switchCategory.setChecked(!clickedCheckValue);
            selectedCategories[position] = !clickedCheckValue;
        }
    }

}
