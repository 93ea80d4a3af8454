package be.pellatix.android.news.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.manager.AsyncTaskManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Adapter that has some basic functionality for showing a footer indicating some data loading is taking place.
 *
 * @param <T> Type of the downloaded data
 * @param <K> Type that each row corresponds to
 */
public abstract class BaseGenericListAdapter<T, K, U extends BaseViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataDownloadedReceiver<T> {

    /**
     * Minimum height, in pixels, of both the loading spinner row and the inline error row.
     */
    private static final int ERROR_AND_SPINNER_HEIGHT = 72;

    private static final int INLINE_ERROR_PADDING = 10;

    public static final int DEFAULT_ITEM_LIMIT = 20;

    /**
     * Negative ids keep the ad, spinner and error rows apart from real item ids returned by
     * getItemId(K).
     */
    private static final int ITEM_ID_AD = -1;

    private static final int ITEM_ID_SPINNER = -2;

    private static final int ITEM_ID_FAIL_LABEL = -3;

    private static final int VIEW_TYPE_AD = 0;

    private static final int VIEW_TYPE_SPINNER = 1;

    private static final int VIEW_TYPE_FAIL_LABEL = 2;

    private static final int VIEW_TYPE_ITEM = 3;

    private final BaseActivity activity;

    // The ad shown at the top of the list, if any
    private PublisherAdView adView;

    // The number of ad rows at the top of the list
    private int nrOfAds = 1;

    private OnItemClickListener itemClickListener;

    // The items in the list
    private List<K> listItems;

    // Tracks whether more items can be loaded from the backend
    private boolean moreDataAvailable = true; // by default we assume true;

    private boolean isLoadingMore;

    // Set when the last attempt to load more items returned no data
    private boolean couldNotLoadMoreData;

    /**
     * numberOfAds is only a starting count; setData lowers it by one when an ad view exists, until
     * that ad has loaded.
     */
    public BaseGenericListAdapter(BaseActivity activity, T initialData, int numberOfAds) {
        this.activity = activity;
        nrOfAds = numberOfAds;

        setData(initialData);

        // A first page with fewer than DEFAULT_ITEM_LIMIT items, or none at all, means the backend
        // has nothing more, so no spinner row is added.
        if(noMoreDataAvailable(listItems)) {
            moreDataAvailable = false;
        }
    }

    // Returns true if the collection holds fewer items than a full page
    private static boolean noMoreDataAvailable(Collection c) {
        // A full page of exactly 20 items counts as "maybe more", so one extra fetch is made
        // before the end is known.
        return c == null || c.size() < DEFAULT_ITEM_LIMIT;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the items and asks the subclass for a fresh ad view; each call with an ad view may
     * lower nrOfAds again before that ad loads.
     */
    public void setData(T data) {
        listItems = loadListItems(data);
        adView = getAdView(activity);
        if(adView != null) {
            configureAdView();
        }
        notifyDataSetChanged();
    }

    /**
     * The ad row is hidden and not counted until the ad has loaded. Example: nrOfAds 1 becomes 0,
     * then returns to 1 in onAdLoaded.
     */
    private void configureAdView() {
        if (nrOfAds > 0) {
            nrOfAds--;
        }
        adView.setVisibility(View.GONE);
        final PublisherAdView configuredAdView = adView;
        adView.setAdListener(new AdListener() {
            private boolean counted;

            @Override
            public void onAdLoaded() {
                try {
                    if (configuredAdView != adView) {
                        return;
                    }
                    // Counting the ad row only after load keeps positions from shifting onto an
                    // empty ad slot; the following notify rebinds every row.
                    if (!counted) {
                        counted = true;
                        ++nrOfAds;
                    }
                    super.onAdLoaded();

                    adView.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                } catch (Throwable th) {
                }
            }
        });
    }

    // Returns the list item at the given position, null if out of range
    private K getListItem(int position) {
        // Takes a list index, not an adapter position; callers must subtract nrOfAds first.
        return listItems == null || nrOfRows() <= position ?
                null : listItems.get(position);
    }

    @Override
    public int getItemCount() {
        // Row layout: nrOfAds ad rows, then the list items, then at most one footer row (spinner
        // or error).
        int additionalItems = 0;
        // an additional view is required either to show an indication that we are loading more data or an error message
        if (moreDataAvailable || couldNotLoadMoreData) {
            additionalItems = 1;
        }
        return nrOfRows() + nrOfAds + additionalItems;
    }

    protected int nrOfRows() {
        return listItems == null ? 0 : listItems.size();
    }

    /**
     * Returns the item at the specified position
     *
     * @param position of the item
     * @return item as of type K, null if the position passed in is not in the dataset
     */
    public K getItem(int position) {
        // Example with one ad and 5 items: position 0 is the ad, so null; positions 1 to 5 map to
        // items 0 to 4; position 6 is the footer, so null.
        return position - nrOfAds < nrOfRows() && position >= nrOfAds ? getListItem(position - nrOfAds) : null;
    }

    /**
     * Returns the id's of the items loaded in this adapter
     *
     * @return item ids
     */
    public abstract List<Long> getListItemIds();

    @Override
    public long getItemId(int position) {
        // the ad item
        if (position < nrOfAds) {
            return ITEM_ID_AD;
        }

        // the "loading more view" item
        if (position == getItemCount() - 1) {
            if (moreDataAvailable) {
                return ITEM_ID_SPINNER;
            } else if (couldNotLoadMoreData) {
                return ITEM_ID_FAIL_LABEL;
            }
        }

        // items that require display
        return getItemId(getItem(position));
    }

    protected abstract long getItemId(K item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // The view type comes from getItemViewType, so the ad case is only reached when adView is
        // not null.
        switch (viewType) {
            case VIEW_TYPE_AD:
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                relativeLayoutParams.setMargins(0, 0, 0, getAdViewBottomMargin());
                relativeLayout.setLayoutParams(relativeLayoutParams);
                // Set up container for ad view
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // -1 is RelativeLayout.TRUE, which turns the centring rule on.
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                relativeLayout.addView(adView, params);
                viewHolder = new BaseViewHolder(relativeLayout);
                break;
            case VIEW_TYPE_SPINNER:
                viewHolder = new BaseViewHolder(getLoadingView());
                break;
            case VIEW_TYPE_FAIL_LABEL:
                viewHolder = new BaseViewHolder(inlineErrorView());
                break;
            case VIEW_TYPE_ITEM:
                viewHolder = getItemViewHolder();
                viewHolder.setAdapter(this);
                viewHolder.setOnItemClickListener(itemClickListener);
                break;
        }
        return viewHolder;
    }

    public int getAdViewBottomMargin() {
        return 0;
    }

    protected abstract PublisherAdView getAdView(BaseActivity context);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ignore ad views
        if (position >= nrOfAds) {

            // if this is the last item and there are more items expected on the backend
            if (position == getItemCount() - 1) {
                // Binding the footer starts the next page fetch; isLoadingMore stops repeated
                // binds from starting a second request before dataDownloaded resets it.
                if (moreDataAvailable && !isLoadingMore) {
                    isLoadingMore = true;
                    // The offset is the number of items loaded so far, so the next page starts
                    // right after them.
                    loadListItems(getListItems().size());
                } else if (!moreDataAvailable && !couldNotLoadMoreData) {
                    // the last row is a regular item
                    updateView((U) holder, position);
                }
            } else {
                // update/ initialise the view with an object from the list
                updateView((U) holder, position);
            }
        }
    }

    /**
     * Updates the view with the object at the given adapter position
     */
    private void updateView(U viewHolder, int position) {
        // Retrieve the object for this position
        K item = getListItem(position - nrOfAds);
        if (item != null) {
            updateView(viewHolder, item, position - nrOfAds);
        }
    }

    protected abstract void updateView(U holder, K item, int position);

    private View inlineErrorView() {
        TextView errorView = new TextView(activity);
        errorView.setText(R.string.could_not_load_more_data);
        errorView.setPadding(INLINE_ERROR_PADDING, 0, INLINE_ERROR_PADDING, 0);
        errorView.setMinHeight(ERROR_AND_SPINNER_HEIGHT);
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the error row shows the spinner again; binding that row then retries the
                // load.
                moreDataAvailable = true;
                notifyDataSetChanged();
            }
        });

        return errorView;
    }

    private LinearLayout getLoadingView() {
        LinearLayout linearLayout = new LinearLayout(activity);
        // getLoadingBackgroundColor returns a color resource id, which setBackgroundResource
        // takes.
        linearLayout.setBackgroundResource(getLoadingBackgroundColor());
        linearLayout.setMinimumHeight(ERROR_AND_SPINNER_HEIGHT);

        ProgressBar progressBar = new ProgressBar(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(progressBar, params);

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return linearLayout;
    }

    public int getLoadingBackgroundColor() {
        return R.color.defaultListLoadingViewBackground;
    }

    protected abstract U getItemViewHolder();

    /**
     * Must stay in step with getItemId, which checks the same positions in the same order.
     */
    @Override
    public int getItemViewType(int position) {
        // the ad item
        if (position < nrOfAds) {
            return VIEW_TYPE_AD;
        }

        // the "loading more view" item
        if (position == getItemCount() - 1) {
            if (moreDataAvailable) {
                return VIEW_TYPE_SPINNER;
            } else if (couldNotLoadMoreData) {
                return VIEW_TYPE_FAIL_LABEL;
            }
        }

        // items that require display
        return VIEW_TYPE_ITEM;
    }

    /**
     * A null download marks a failure and shows the error row; a list that comes back null, or one
     * shorter than a page, just ends paging.
     */
    @Override
    public void dataDownloaded(T downloadedData, View caller) {
        if (downloadedData != null) {
            List<K> newItems = handleDownloadedData(downloadedData);
            if (newItems != null) {
                moreDataAvailable = newItems.size() >= DEFAULT_ITEM_LIMIT;
                // Items already in the list, as judged by equals, are skipped, so overlapping
                // pages don't show the same item twice.
                addUniqueListItems(newItems);
            } else {
                moreDataAvailable = false;
            }
        } else {
            moreDataAvailable = false;
        }

        couldNotLoadMoreData = downloadedData == null;
        notifyDataSetChanged();
        // Cleared only after the notify, so a rebind it causes cannot start another load.
        isLoadingMore = false;
    }

    private void addUniqueListItems(Iterable<K> items) {
        for (K item : items) {
            if (!listItems.contains(item)) {
                listItems.add(item);
            }
        }
    }

    /**
     * Loads more items, starting at the given offset, when the end of the list is reached
     */
    protected abstract void loadListItems(int offset);

    protected abstract List<K> loadListItems(T initialData);

    protected abstract List<K> handleDownloadedData(T downloadedData);

    public Activity getActivity() {
        return activity;
    }

    public List<K> getListItems() {
        // Callers get a read-only view; changes go through setData or dataDownloaded.
        return listItems == null ? new ArrayList<K>() : Collections.unmodifiableList(listItems);
    }

    protected AsyncTaskManager getAsyncTaskManager() {
        return activity.getAsyncTaskManager();
    }
}
