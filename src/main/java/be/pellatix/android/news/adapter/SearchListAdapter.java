package be.pellatix.android.news.adapter;

import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.News24;

/**
 * Same as the news list, but pages come from the search endpoint for the stored query.
 */
public class SearchListAdapter extends News24ListAdapter {

	private final String query;

	public SearchListAdapter(BaseActivity activity, News24 newsItems, final String query) {
		super(activity, newsItems);
		this.query = query;
	}

	@Override
	protected String getNewsItemsTaskUrl(int lastId) {
		// Asks for pages of 20 items following lastId.
		return BackendV2Settings.getSearchUrl(query, lastId, 20, getActivity());
	}

}
