package be.pellatix.android.news.view.region;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.adapter.BaseGenericListAdapter;
import be.pellatix.android.news.adapter.OnItemClickListener;
import be.pellatix.android.news.adapter.RegionNewsAdapter;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.model.regio.RegionNews;
import be.pellatix.android.news.task.DownloadRegionNewsTask;
import be.pellatix.android.news.util.CimUtil;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.view.BaseFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * a fragment that shows the news for a region
 */
public class RegionNewsFragment extends BaseFragment {

    private RecyclerView regionListView;

    private static final String LIST_ITEMS = "listItems";



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The site comes from the "site" argument; the tracking and download steps both skip their
        // work when it is null.
        setDppSite((DPPSite) getArguments().get("site"));
        sendDataForSite();
    }

    @Override
    protected void sendDataForSite() {
        if (getDppSite() != null) {
            TrackingUtil.sendScreenNews(getActivity(), getDppSite());
        }
    }

    @Override
    public void loadViews(View view) {
        regionListView = view.findViewById(R.id.regionListView);
        regionListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public int getViewId() {
        return R.layout.region_news;
    }

    @Override
    public void startDownloadTask() {
        if (getDppSite() != null) {
            DownloadRegionNewsTask task = new DownloadRegionNewsTask(this, getActivity(), regionListView, getDppSite().getId(), 0);
            getAsyncTaskManager().execute(task);
        }
    }

    @Override
    public void downloadTaskSuccess(Object data) {
        super.downloadTaskSuccess(data);

        // getDppSite is used without a null check here; a download only starts when the site is
        // set.
        final RegionNewsAdapter adapter = new RegionNewsAdapter((BaseActivity) getActivity(), (RegionNews) data, getDppSite().getId());
        regionListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseGenericListAdapter baseAdapter, View view, int position) {
                // The ids are read on each click, so clicks always use the adapter's current list.
                final List<Long> listItemIds = adapter.getListItemIds();
                if (CollectionUtil.isNotEmpty(listItemIds)) {
                    // Positions past the id list are ignored, so rows without an article id, if
                    // the adapter shows any, open nothing.
                    if (position < listItemIds.size()) {
                        ArticleDetailSwipeActivity.startForRegion(getActivity(), listItemIds.get(position), listItemIds, true, false,
                                CimUtil.encodeForCIM(getDppSite().getName()), getDppSite());
                    }
                }
            }
        });
    }

    @Override
    public void clearData() {
        regionListView.setAdapter(null);
    }

    @Override
    protected void showListView() {
        regionListView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideListView() {
        regionListView.setVisibility(View.GONE);
    }

    @Override
    protected Bundle saveState() {
        Bundle bundle = super.saveState();
        // The items are stored as JSON so restoreState can rebuild the list without downloading
        // again.
        if (shouldSaveAdapterData()) {
            final RegionNewsAdapter adapter = (RegionNewsAdapter) regionListView.getAdapter();
            if (adapter != null) {
                bundle.putString(LIST_ITEMS, new Gson().toJson(adapter.getListItems()));
            }
        }
        return bundle;
    }

    @Override
    protected boolean restoreState(Bundle savedState) {
        final boolean res;
        if (savedState != null) {
            final Gson gson = new Gson();
            // The TypeToken keeps the generic element type so Gson builds DetailArticle objects
            // and not maps.
            final Type type = new TypeToken<List<DetailArticle>>() {
            }.getType();
            // A missing LIST_ITEMS key gives null, which counts as empty and returns false, so the
            // caller falls back to another load path.
            List regionNewsItems = gson.fromJson(savedState.getString(LIST_ITEMS), type);
            if (CollectionUtil.isEmpty(regionNewsItems)) {
                res = false;
            } else {
                final RegionNews regionNews = new RegionNews();
                regionNews.setArticles(regionNewsItems);
                // Goes through the normal dataDownloaded path with a RegionNews holding only the
                // restored articles.
                dataDownloaded(regionNews, null);
                res = true;
            }
        } else {
            res = false;
        }
        return res;
    }

    @Override
    protected PageType getFragmentType() {
        return PageType.REGION_NEWS;
    }
}
