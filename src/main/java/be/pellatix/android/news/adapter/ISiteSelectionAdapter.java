package be.pellatix.android.news.adapter;

import be.pellatix.android.news.model.regio.DPPSite;

import java.util.List;

/**
 * Takes the filtered list of sites to show.
 */
public interface ISiteSelectionAdapter {

    void setFilteredSites(List<DPPSite> sites);

}
