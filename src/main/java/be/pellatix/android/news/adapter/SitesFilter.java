package be.pellatix.android.news.adapter;

import android.util.SparseArray;
import android.widget.Filter;

import be.pellatix.android.news.model.regio.DPPCity;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Filters sites by prefix on the site name or any sub city's name or postal code, reusing the
 * previous result when the query grows and the per-length cache when it shrinks.
 */
public class SitesFilter extends Filter {

    private static final Pattern DASH_PATTERN = Pattern.compile("-");

    private List<DPPSite> filteredSites = new ArrayList<DPPSite>();

    private final List<DPPSite> sites;

    private final ISiteSelectionAdapter siteSelectionAdapter;

    /**
     * Keyed by query length, holding the result list for each prefix length of the current query
     * run.
     */
    private final SparseArray<List<DPPSite>> cache = new SparseArray<List<DPPSite>>();

    private String prevQuery;

    public SitesFilter(ISiteSelectionAdapter siteSelectionAdapter, List<DPPSite> sites) {
        this.siteSelectionAdapter = siteSelectionAdapter;
        this.sites = new ArrayList<DPPSite>(sites);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        final FilterResults filterResults = new FilterResults();

        final List<DPPSite> newFilteredSites = new ArrayList<DPPSite>();

        // A blank query returns every site and drops the cache, so the next typed query starts a
        // fresh run.
        if (StringUtils.isBlank(constraint.toString())) {
            newFilteredSites.addAll(sites);
            cache.clear();
        } else {
            final String query = searchableString(constraint.toString());
            final int queryLength = query.length();

            if (prevQuery != null) {
                final int prevQueryLength = prevQuery.length();

                // A query extending the old one can only narrow a prefix match, so filtering the
                // last result is enough. A query that is a prefix of the old one uses the cache;
                // any other query starts a fresh run.
                if (query.startsWith(prevQuery)) {
                    // Query extended, refine filtered sites.
                    addMatchingSites(filteredSites, newFilteredSites, query);
                } else if (prevQuery.startsWith(query)) {
                    // Query reduced, use cached results and query sites for uncached results.
                    addCachedSites(newFilteredSites, query, queryLength, prevQueryLength);
                } else {
                    // Query replaced, drop the cache and query all sites.
                    cache.clear();
                    addMatchingSites(sites, newFilteredSites, query);
                }
            } else {
                // No previous query, query all sites.
                addMatchingSites(sites, newFilteredSites, query);
            }

            // Stores the same list that is returned as results, so later reuse shares that list
            // instance.
            cache.put(queryLength, newFilteredSites);
            prevQuery = query;
        }

        filteredSites = newFilteredSites;

        filterResults.values = newFilteredSites;
        filterResults.count = newFilteredSites.size();
        return filterResults;
    }

    private void addCachedSites(final List<DPPSite> newFilteredSites, final String query, final int queryLength,
            final int prevQueryLength) {
        final List<DPPSite> cachedSites = cache.get(queryLength);
        if (cachedSites != null) {
            newFilteredSites.addAll(cachedSites);
        } else {
            addMatchingSites(sites, newFilteredSites, query);
        }

        // Remove all cached entries that are longer than the current query.
        // This is required to prevent an old entry from being reused.
        for (int i = queryLength + 1; i <= prevQueryLength; i++) {
            cache.remove(i);
        }
    }

    private void addMatchingSites(final List<DPPSite> fromSites, final List<DPPSite> toSites, final String query) {
        for (final DPPSite site : fromSites) {
            if (matchFound(site, query)) {
                toSites.add(site);
            }
        }
    }

    private boolean matchFound(final DPPSite site, final String query) {
        if (searchableString(site.getName()).startsWith(query)) {
            return true;
        } else {
            for (final DPPCity city : site.getSubCities()) {
                if (searchableString(city.getName()).startsWith(query) || searchableString(city.getPostalCode()
                        ).startsWith(query)) {
                    return true;
                }
            }
            return false;
        }
    }

    private String searchableString(String stringToSearch) {
        // Dashes become spaces and case is folded with a fixed locale, so "Sint-Niklaas" matches
        // "sint n" on any device locale.
        return DASH_PATTERN.matcher(stringToSearch).replaceAll(" ").toLowerCase(Locale.ENGLISH);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        siteSelectionAdapter.setFilteredSites((List<DPPSite>) results.values);
    }

    protected List<DPPSite> getFilteredSites() {
        return filteredSites;
    }

    protected SparseArray<List<DPPSite>> getCache() {
        return cache;
    }
}
