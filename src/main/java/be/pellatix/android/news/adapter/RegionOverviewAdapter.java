package be.pellatix.android.news.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import be.pellatix.android.news.R;
import be.pellatix.android.news.enums.UGCPhotoType;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.view.BaseFragment;
import be.pellatix.android.news.view.region.CrowdyNewsFragment;
import be.pellatix.android.news.view.region.RegionNewsFragment;
import be.pellatix.android.news.view.region.UGCOverviewFragment;

import java.io.Serializable;

/**
 * Tabs for news, photos and crowdy news. The third tab exists only when the selected site has a
 * crowdy news key.
 */
public class RegionOverviewAdapter extends FragmentPagerAdapter {

	private static final String ARGUMENT_SITE = "site";

	private final String[] dfpCategoryNames;
	private final int[] tabTitles = {R.string.news, R.string.photos, R.string.crowdy_news_title};
	private final Context context;
	private RegionNewsFragment regionNewsFragment;
	private UGCOverviewFragment ugcOverviewFragment;
	private CrowdyNewsFragment crowdyNewsFragment;
	private int currentPosition;
	private DPPSite selectedSite;

	public RegionOverviewAdapter(final FragmentManager fm, final Context context, final DPPSite selectedSite) {
		super(fm);
		this.context = context;
		this.selectedSite = selectedSite;
		// Ordered to match tabTitles, one name per tab position.
		dfpCategoryNames = new String[] {"nieuws", "in_beeld", "trouw_live"};
	}

	public String[] getDfpCategoryNames() {
		return dfpCategoryNames;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		currentPosition = position;
		// Positions 0 and 1 are BaseFragments keyed by site id. When the site changed while the
		// tab was away, they are reset before being shown. A fragment not added yet has no views:
		// it takes the selected site from its arguments when it is created.
		if (currentPosition < 2) {
			BaseFragment fragment = (BaseFragment) object;
			if (fragment.isAdded() && (fragment.getDppSite() == null || fragment.getDppSite().getId() != selectedSite.getId())) {
				fragment.clearData();
				fragment.updateSite(selectedSite);
			}
		} else {
			crowdyNewsFragment = (CrowdyNewsFragment) object;
			if (crowdyNewsFragment.getCrowdyNewsKey() != null && !crowdyNewsFragment.getCrowdyNewsKey().equals(selectedSite.getCrowdyNewsKey())) {
				crowdyNewsFragment.clearData();
				crowdyNewsFragment.updateSite(selectedSite.getCrowdyNewsKey(), selectedSite.getName());
			}
		}


	}

	@Override
	public int getCount() {
		final boolean hasCrowdyNewsKey = this.selectedSite != null && StringUtils.isNotEmpty(selectedSite.getCrowdyNewsKey());
		// Two fixed tabs, plus one when a crowdy news key is present. For example, a site with a
		// key gives 3.
		return 2 + (hasCrowdyNewsKey ? 1 : 0);
	}

	@Override
	public Fragment getItem(final int position) {
		switch (position) {
		case 0:
			// The fields hold the most recently created fragment for each position, used by
			// updateFragments and setPrimaryItem.
			regionNewsFragment = new RegionNewsFragment();
			regionNewsFragment.setArguments(getRegionArguments(selectedSite));
			return regionNewsFragment;
		case 1:
			ugcOverviewFragment = new UGCOverviewFragment();
			ugcOverviewFragment.setArguments(getRegionArguments(selectedSite));
			return ugcOverviewFragment;
		case 2:
			crowdyNewsFragment = new CrowdyNewsFragment();
			crowdyNewsFragment.setArguments(getCrowdyNewsArguments(selectedSite));
			return crowdyNewsFragment;
		default:
			break;
		}
		return null;
	}

	@Override
	public CharSequence getPageTitle(final int position) {
		return context.getResources().getString(tabTitles[position]).toUpperCase();
	}

	public CrowdyNewsFragment getCrowdyNewsFragment() {
		return crowdyNewsFragment;
	}

	public void setSelectedSite(final DPPSite selectedSite) {
		this.selectedSite = selectedSite;

		// Only updates once both fixed tabs have been created. Only the visible tab is updated
		// directly, and the others catch up in setPrimaryItem.
		if (regionNewsFragment != null && ugcOverviewFragment != null) {
			updateFragments();
		}
		// Needed so getCount picks up whether the crowdy news tab appears or disappears.
		notifyDataSetChanged();
	}

	private void updateFragments() {
		switch(currentPosition) {
		case 0:
			regionNewsFragment.updateSite(selectedSite);
			break;
		case 1:
			ugcOverviewFragment.updateSite(selectedSite);
			break;
		case 2:
			if (crowdyNewsFragment != null) {
				crowdyNewsFragment.updateSite(selectedSite.getCrowdyNewsKey(), selectedSite.getName());
			}
			break;
		default:
			break;
		}
	}

	private static Bundle getRegionArguments(final Serializable site) {
		Bundle args = new Bundle();
		args.putSerializable(ARGUMENT_SITE, site);
		args.putBoolean("enableAdd", true);
		args.putString("photoType", UGCPhotoType.UGC_PHOTO_SITE.toString());
		return args;
	}

	private static Bundle getCrowdyNewsArguments(final DPPSite site) {
		Bundle args = new Bundle();
		args.putString("crowdyNewsKey", site.getCrowdyNewsKey());
		args.putString("siteName", site.getName());
		return args;
	}
}
