package be.pellatix.android.news.adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.ugc.UGCCategory;
import be.pellatix.android.news.util.DimensionUtil;
import be.pellatix.android.news.view.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

/**
 * Each category is one group whose single child is a horizontal RecyclerView of that category's
 * photos; groups cannot be collapsed.
 */
public class UGCCategoryAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {

    /**
     * Converted to pixels with DimensionUtil before use.
     */
    private static final int CELL_HEIGHT = 185; // dp

    /**
     * Passed to setPadding and DividerItemDecoration as it is, so here it works as raw pixels, not
     * dp.
     */
    private static final int PADDING = 8; // dp
    private static final int PADDING_TOP = PADDING + 4; // dp

    private final List<UGCCategory> elements;

    private final Context context;

    private final boolean enableAdd;

    private final UGCPhotoType ugcPhotoType;

    private final DPPSite dppSite;


    public UGCCategoryAdapter(final List<UGCCategory> elements, final boolean enableAdd, final Context context,
            final UGCPhotoType ugcPhotoType, final DPPSite dppSite) {
        this.elements = elements;
        this.enableAdd = enableAdd;
        this.context = context;
        this.ugcPhotoType = ugcPhotoType;
        this.dppSite = dppSite;
    }

    @Override
    public int getGroupCount() {
        return elements.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1; // We always show 1 RecyclerView with its items.
    }

    @Override
    public UGCCategory getGroup(int groupPosition) {
        return elements.get(groupPosition);
    }

    @Override
    public UGCCategory getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition); // In this case the children and groups are one and the same.
    }

    @Override
    public long getGroupId(int groupPosition) {
        return getGroup(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Recycled views are assumed to be TextViews made by this method; only the text is reset
        // on reuse.
        TextView result = (TextView) convertView;

        if (result == null) {
            result = new TextView(context);
            result.setTypeface(null, Typeface.BOLD);
            result.setPadding(PADDING, PADDING_TOP, 0, PADDING);
        }

        result.setText(elements.get(groupPosition).getName());

        return result;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RecyclerView result = (RecyclerView) convertView;

        if (result == null) {
            // Decoration, layout manager and height are set only when the view is created, so a
            // recycled row keeps them and only gets a new adapter.
            result = new RecyclerView(parent.getContext());
            result.addItemDecoration(new DividerItemDecoration(PADDING));
            result.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            result.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensionUtil
                    .dpToPixels(context, CELL_HEIGHT)));
        }

        final UGCCategory category = elements.get(groupPosition);
        // A new item adapter per bind registers its own like receiver while the row is on a window;
        // it is unregistered when the row leaves the window or a new adapter replaces it.
        result.setAdapter(new UGCItemAdapter(category, enableAdd, context, ugcPhotoType, dppSite));

        return result;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false; // The RecyclerView items are selectable, not the view row.
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true; // You can't collapse the UGC items.
    }

    public List<UGCCategory> getElements() {
        return Collections.unmodifiableList(elements);
    }
}
