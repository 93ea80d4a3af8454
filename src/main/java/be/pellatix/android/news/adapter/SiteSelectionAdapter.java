package be.pellatix.android.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.regio.DPPSite;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the sites that match a filter, out of a full list. mLock guards swaps of filteredSites.
 */
public class SiteSelectionAdapter extends BaseAdapter implements Filterable, ISiteSelectionAdapter {

	private final List<DPPSite> allSites;
	private List<DPPSite> filteredSites = new ArrayList<DPPSite>() ;

	private final Context context;

    private final Object mLock = new Object();
    private Filter mFilter ;

	public SiteSelectionAdapter(Context context, List<DPPSite> filteredSites) {
	    // Keeps the caller's list as allSites without copying it, so clearItems also empties the
	    // caller's list. Only the filtered list starts as a copy.
	    this.allSites = filteredSites ;
	    this.filteredSites = new ArrayList(this.allSites);
		this.context = context;
	}

	@Override
	public int getCount() {
		synchronized (mLock) {
			return filteredSites.size();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflator = LayoutInflater.from(context);
			convertView = inflator.inflate(R.layout.site_selection_list_cell, null);
		}

		// Guards against a position past the end if the list shrinks between getCount and getView.
		// In that case the row is returned unfilled.
		if (filteredSites.size() > position) {
			DPPSite cellDPPSite = filteredSites.get(position);

			TextView siteTitle = convertView.findViewById(R.id.siteSelectionSiteName);
			siteTitle.setText(cellDPPSite.getName());
		}

		return convertView;
	}

	@Override
	public DPPSite getItem(int position) {
	    synchronized (mLock) {
	        return filteredSites.get(position);
	    }
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getId();
	}

	@Override
	public Filter getFilter() {
	    if (mFilter == null) {
	        // Created once and given allSites, so later filtering always works from the full list.
	        mFilter = new SitesFilter(this, allSites);
	    }
	    return mFilter;
	}

	@Override
	public void setFilteredSites(List<DPPSite> filteredSites) {
	    synchronized (mLock) {
	        // The given list is used as it is, with no copy, and clearItems will later clear it in
	        // place.
	        this.filteredSites = filteredSites;
	        notifyDataSetChanged();
	    }
	}

	public void clearItems(){
	    synchronized (mLock) {
            this.filteredSites.clear();
            this.allSites.clear();
            notifyDataSetChanged();
        }
	}
}
