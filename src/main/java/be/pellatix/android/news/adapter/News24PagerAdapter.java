package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.Channel;
import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetNewsItemsTask;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.LogUtil;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter with one page per news24 channel.
 * 
 * When a page is instantiated, the articles of its channel are downloaded and shown in a list.
 *
 */
public class News24PagerAdapter extends BasePagerAdapter implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, DataDownloadedReceiver<News24> {

    private final ViewPager news24Pager;
    private final BaseActivity activity;
    private final Settings settings;
    private int currentPosition;
    private List<Channel> channels = new ArrayList<Channel>();
    private Context context;

    public News24PagerAdapter(BaseActivity activity, ViewPager news24Pager, Settings settings, List<Channel> channels, Context myContext) {
        super(activity);
        this.activity = activity;
        this.settings = settings;
        this.channels = channels;
        this.news24Pager = news24Pager;
        this.context = myContext;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        // A minimum of 1 keeps the pager from being empty, so the error page can still be shown.
        return CollectionUtil.isEmpty(channels) ? 1 : channels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.news24_cell, null);

        RecyclerView listView = view.findViewById(R.id.news24_listview);
        listView.setLayoutManager(new LinearLayoutManager(activity));

        //initialize swipe refresh view
        ViewUtil.initSwipeRefreshLayout(view, this);

        // Registered before loading, so onRefresh can find the page while its download is still
        // running.
        addViewToVisibleViews(position, view);

        if (CollectionUtil.isEmpty(channels)) {
            hideSpinner(view);
            showErrorMessage(view);
        } else {
            loadNews24Items(position, view);
        }

        // The position tag is how destroyItem finds this view again.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    private void loadNews24Items(int position, View view) {
        String url = BackendV2Settings.getNews24Url(getChannel(position).getId(), 0, 20, activity);
        GetNewsItemsTask getNewsItemsTask = new GetNewsItemsTask(this, activity, view, url);
        executeTask(position, getNewsItemsTask);
    }

    /**
     * triggered when a pull-down refresh gesture is detected.
     */
    @Override
    public void onRefresh() {
        SparseArray<View> visibleViews = getCurrentVisibleViews();
        // Only pages that show an error, or the current page, are refreshed, so neighbouring pages
        // that already loaded keep their content.
        for (int i = 0; i < visibleViews.size(); i++) {
            int visibleViewPosition = visibleViews.keyAt(i);
            View view = visibleViews.get(visibleViewPosition);
            // only refresh views with error message or when it's the current view
            if ((view.findViewById(R.id.news24_error_message).getVisibility() == View.VISIBLE) || visibleViewPosition == currentPosition) {
                loadNews24Items(visibleViewPosition, view);
            }
        }
    }

    private void hideSpinner(View view) {
        ProgressBar loadingSpinner = view.findViewById(R.id.news24_loading_spinner);
        if (loadingSpinner != null) {
            loadingSpinner.setVisibility(View.GONE);
        }
    }

    private void showErrorMessage(View view) {
        TextView errorMessage = view.findViewById(R.id.news24_error_message);

        if (errorMessage != null) {
            errorMessage.setText(PageType.NEWS24.getErrorMsg(activity));
            errorMessage.setVisibility(View.VISIBLE);
        }
    }

    private void hideErrorMessage(View view) {
        TextView errorMessage = view.findViewById(R.id.news24_error_message);
        if (errorMessage != null) {
            errorMessage.setVisibility(View.GONE);
        }
    }

    private Channel getChannel(int position) {
        return channels.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is found by its position tag. Its children are removed before the base class
        // handles removal.
        RelativeLayout view = (RelativeLayout) container.findViewWithTag(position);
        if (view != null) {
            view.removeAllViews();
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
    	String title = null;
    	// A missing channel, including an empty list, gives a null title instead of an exception.
    	try {
    		Channel channel = getChannel(position);
    		title = channel.getName();
    	} catch (RuntimeException re) {
    		//no title when the channel can't be found
    	}
        return title;
    }

    /**
     * triggered when an item in the listview is clicked. 
     */
    @Override
    public void onItemClick(BaseGenericListAdapter adapter, View view, int position) {
        if (adapter != null) {
        	DetailArticle followedArticle = (DetailArticle) adapter.getItem(position);

        	if (followedArticle != null) {
        		try {
        			TrackingUtil.trackEvent("Navigeren_news24", getTrackAction(news24Pager.getCurrentItem()), followedArticle.getTitle(), context);
        		} catch (RuntimeException re) {
        			LogUtil.w(getClass().getSimpleName(), "Could not track itemClick", re);
        		}

        		ArticleDetailSwipeActivity.start(activity, followedArticle.getId(), adapter.getListItemIds());
        	}
        }
    }

    /**
     * Makes the pager recreate all pages when the data set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return POSITION_NONE;
    }

    private String getTrackAction(int currentItem) {
        Channel channel = channels.get(currentItem);
        // Uses the channel's toString, not its name.
        return channel + ": Tappen op headline";
    }

	@Override
	public void dataDownloaded(News24 news24, View view) {
		RecyclerView listView = view.findViewById(R.id.news24_listview);
        listView.setVisibility(View.VISIBLE);

        ViewUtil.stopRefreshing(view.findViewById(R.id.swipeContainer));
        hideSpinner(view);

        // A null or empty feed puts an empty adapter on the list so pull-to-refresh still works,
        // and shows the error message.
        if (news24 != null && !CollectionUtil.isEmpty(news24.getArticles())) {
            hideErrorMessage(view);
            News24ListAdapter listAdapter = new News24ListAdapter(activity, news24);
            listAdapter.setOnItemClickListener(this);
            listView.setAdapter(listAdapter);
        } else {
            RecyclerView emptyListView = view.findViewById(R.id.news24_listview);
            emptyListView.swapAdapter(new EmptySwipeRefreshAdapter(context), true);
            showErrorMessage(view);
        }		
	}

}
