package be.pellatix.android.news.adapter;

import android.view.View;

/**
 * Callback for taps on list rows; position is the index passed to the adapter's getItem.
 */
public interface OnItemClickListener {

    void onItemClick(BaseGenericListAdapter adapter, View view, int position);

}
