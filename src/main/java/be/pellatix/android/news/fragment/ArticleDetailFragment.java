package be.pellatix.android.news.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.FootballPlayerActivity;
import be.pellatix.android.news.adapter.ArticleComponentsAdapter;
import be.pellatix.android.news.adapter.EmptySwipeRefreshAdapter;
import be.pellatix.android.news.adapter.article.AbstractArticleViewHolder;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.interfaces.ArticleClickListener;
import be.pellatix.android.news.interfaces.ArticleDetailEventsListener;
import be.pellatix.android.news.interfaces.ArticleDetailFootballTabSelectListener;
import be.pellatix.android.news.interfaces.ArticleDownloadListener;
import be.pellatix.android.news.model.article.ArticleFetchInfo;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.articlecomponent.AdComponent;
import be.pellatix.android.news.model.articlecomponent.ArticleComponent;
import be.pellatix.android.news.model.articlecomponent.ArticleComponentType;
import be.pellatix.android.news.model.articlecomponent.FootballComponent;
import be.pellatix.android.news.model.articlecomponent.FootballTopComponent;
import be.pellatix.android.news.model.articlecomponent.RelatedArticlesComponent;
import be.pellatix.android.news.model.football.FootballPlayer;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.task.GetArticleTask;
import be.pellatix.android.news.task.manager.AsyncTaskManager;
import be.pellatix.android.news.util.CustomSchemeHandler;
import be.pellatix.android.news.util.ViewUtil;
import be.pellatix.android.news.util.YouTubeUtil;
import be.pellatix.android.news.view.AdView;
import be.pellatix.android.news.view.LoadingView;
import be.pellatix.android.news.view.articlecomponent.BaseArticleComponentView;
import be.pellatix.android.news.view.articlecomponent.HighlightView;
import be.pellatix.android.news.view.articlecomponent.LiveSportDetailView;
import be.pellatix.android.news.view.articledetail.VideoEnabledWebChromeClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArticleDetailFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ArticleClickListener, ArticleDetailFootballTabSelectListener, ArticleDownloadListener, VideoEnabledWebChromeClient.ToggledFullscreenCallback {

    /**
     * Static, so one manager is shared by every instance of this fragment.
     */
    private static final AsyncTaskManager TASK_MANAGER = new AsyncTaskManager();
    private static final String EXTRA_ARTICLE_ID = "extraArticleId";
    /**
     * This key holds the whole ArticleFetchInfo, not just the ads flag.
     */
    private static final String EXTRA_ARTICLE_FETCH_INFO = "extraShowAds";

    private DetailArticle article;
    private ArticleComponentsAdapter componentsAdapter;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private int selectedTabIndex;
    private boolean visibleToUser;
    /**
     * Whether the last download failed, so that a non-forced refresh retries it.
     */
    private boolean failed;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GetArticleTask articleTask;
    private ArticleDetailEventsListener articleDetailEventsListener;
    private Long articleId;
    private ArticleFetchInfo articleInfo;
    private ViewGroup videoLayout;

    /**
     * The listener is kept in a field, not in the arguments, so it is lost when the system
     * recreates the fragment; callbacks check it for null.
     */
    public static ArticleDetailFragment newInstance(final Long articleId, ArticleDetailEventsListener articleDetailEventsListener, final Serializable articleInfo) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        final Bundle arguments = new Bundle();
        // putLong unboxes articleId, so a null id throws here.
        arguments.putLong(EXTRA_ARTICLE_ID, articleId);
        arguments.putSerializable(EXTRA_ARTICLE_FETCH_INFO, articleInfo);
        fragment.setEventsListener(articleDetailEventsListener);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_article_detail, container, false);
        videoLayout = fragmentView.findViewById(R.id.videoLayout);
        recyclerView = fragmentView.findViewById(R.id.articleDetailRecyclerView);
        // Without item animations, swapping tab content updates rows in place instead of animating
        // them.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setScrollbarFadingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                // The same margin is used on the top and bottom of a row, and the same on its left
                // and right.
                final int verticalMargin = getVerticalMargin(view, parent);
                final int horizontalMargin = getHorizontalMargin(view);
                outRect.set(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
            }

            private int getVerticalMargin(final View view, final RecyclerView parent) {
                // Highlight, live sport and ad rows get no vertical margin. Other rows take it
                // from their AbstractArticleViewHolder, or 0 if the holder is of another type.
                return !(view instanceof HighlightView) && !(view instanceof LiveSportDetailView) && !(view instanceof AdView)
                        && parent.getChildViewHolder(view) instanceof AbstractArticleViewHolder ? ((AbstractArticleViewHolder) parent.getChildViewHolder(view)).getVerticalMargin() : 0;
            }

            private int getHorizontalMargin(final View view) {
                // Live sport and ad rows run edge to edge; every other row gets the horizontal
                // dimension on both sides.
                return !(view instanceof LiveSportDetailView) && !(view instanceof AdView) ? (int) getResources().getDimension(R.dimen.article_detail_horizontal_margin) : 0;
            }
        });

        swipeRefreshLayout = fragmentView.findViewById(R.id.swipeContainer);
        loadingView = fragmentView.findViewById(R.id.loadingView);
        loadingView.showSpinner();
        ViewUtil.initSwipeRefreshLayout(swipeRefreshLayout, this);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // The task is cancelled first so a late result cannot reach views that are being released
        // below.
        cancelCurrentTask();
        if (componentsAdapter != null) {
            for (int i = 0; i < componentsAdapter.getItemCount(); i++) {
                // Only rows that are currently bound have a holder. Off-screen positions return
                // null and are skipped.
                final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    final View itemView = holder.itemView;
                    if (itemView instanceof BaseArticleComponentView) {
                        ((BaseArticleComponentView) itemView).cleanupView();
                    }
                }
            }
            componentsAdapter.onDestroy();
        }
        // References are dropped so the released view tree is not kept alive while the fragment
        // instance stays around.
        componentsAdapter = null;
        loadingView = null;
        article = null;
        articleTask = null;
        articleInfo = null;
        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
        }
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(final boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        this.visibleToUser = visibleToUser;

        if (componentsAdapter != null) {
            // Web views are paused while the page is not the visible one and resumed when it
            // becomes visible.
            componentsAdapter.updateWebViewsState(!visibleToUser);
        }
        // The listener is only told about the article when it is loaded and the page is the one in
        // view. dataDownloaded calls this as well, to cover the case where the page became visible
        // before the data arrived.
        updateSocialBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (componentsAdapter != null) {
            componentsAdapter.updateWebViewsState(false);
        }
    }

    @Override
    public void onPause() {
        if (componentsAdapter != null) {
            componentsAdapter.updateWebViewsState(true);
        }
        super.onPause();
    }

    private void updateSocialBar() {
        if (article != null && articleDetailEventsListener != null && visibleToUser) {
            articleDetailEventsListener.articleBecomesVisible(article);
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here rather than in onCreate, and followed by a download, so each new activity
        // creation starts a fresh fetch.
        articleId = getArguments().getLong(EXTRA_ARTICLE_ID);
        articleInfo = (ArticleFetchInfo) getArguments().getSerializable(EXTRA_ARTICLE_FETCH_INFO);
        downloadArticle();
    }

    private void downloadArticle() {
        // Cleared before starting so a later non-forced refresh does not retry a download that is
        // still running or has succeeded.
        failed = false;
        // Any earlier task is cancelled first so two downloads cannot both call back into this
        // fragment.
        cancelCurrentTask();
        articleTask = new GetArticleTask(this, getActivity().getApplicationContext(), null, articleId);
        articleTask.setArticleIdList(articleInfo.getArticleIdList());
        articleTask.setTopType(articleInfo.getTopType());
        articleTask.setSiteName(articleInfo.getSiteName());
        TASK_MANAGER.execute(articleTask);
    }

    private void renderArticle() {
        final List<ArticleComponent> articleComponents = getArticleComponents(selectedTabIndex);
        // Related articles are appended after the tab content and only when there are some.
        // footballTabSelected does not re-add them.
        if (!article.getRelatedArticles().isEmpty()) {
            articleComponents.add(new RelatedArticlesComponent(article.getRelatedArticles()));
        }
        componentsAdapter = new ArticleComponentsAdapter(getActivity(), articleComponents, this, this, article, articleInfo, selectedTabIndex, videoLayout, this);
        recyclerView.setAdapter(componentsAdapter);
    }

    private List<ArticleComponent> getTopArticleComponents(final boolean showAds) {
        List<ArticleComponent> result = new ArrayList<>();
        if (showAds) {
            addAdComponent(result, "mobile4");
        }
        if (!article.getEvents().isEmpty()) {
            // Inserted at index 0 so the match header sits above the top ad. With ads shown the
            // list is [header, mobile4].
            result.add(0, new FootballTopComponent(article.getEvents()));
        }
        return result;
    }

    private void addAdComponent(final Collection<ArticleComponent> result, final String adUnit) {
        result.add(new AdComponent(article.getCategory(), adUnit));
    }

    @Override
    public void onYouTubeThumbnailClick(final String videoId, final String category) {
        final FragmentActivity activity = getActivity();
        //let the activity rotate with the sensor while the video plays
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        YouTubeUtil.playVideo(activity, videoId, category);
    }

    @Override
    public void onHighlightClick(final String uri) {
        if (uri.startsWith("sport://")) {
            final CustomSchemeHandler handler = new CustomSchemeHandler(getActivity());
            handler.handleSportWithUrl(uri);
        }
    }

    @Override
    public void onFootballPlayerClick(final ArrayList<FootballPlayer> players, final long playerId, final int teamNumber) {
        FootballPlayerActivity.start(players, playerId, teamNumber, getActivity());
    }

    @Override
    public void footballTabSelected(final int selectedTabIndex) {
        // Re-selecting the current tab does nothing, so the list is rebuilt only on a real tab
        // change.
        if (selectedTabIndex != this.selectedTabIndex) {
            this.selectedTabIndex = selectedTabIndex;
            int numberOfItemsAdded;
            final List<ArticleComponent> result = getTopArticleComponents(articleInfo.showAds());
            // The top components (optional ad, then match header) keep their positions across
            // tabs, so only the rows after them are reported as changed.
            final int numberOfViewsBeforeUpdate = result.size();
            switch (selectedTabIndex) {
                case 0:
                    result.addAll(article.getComponents());
                    numberOfItemsAdded = article.getComponents().size();
                    if (articleInfo.showAds()) {
                        final String ad = "mobile5";
                        // Counted before the add so the notified range covers the trailing mobile5
                        // ad. For example, 3 components plus the ad gives 4.
                        numberOfItemsAdded++;
                        addAdComponent(result, ad);
                    }
                    break;
                case 1:
                    // Tabs 1 and 2 assume the article has at least one event and that the first is
                    // a LiveFootballEvent; otherwise get(0) or the cast throws.
                    result.add(new FootballComponent((LiveFootballEvent) article.getEvents().get(0), ArticleComponentType.FOOTBALL_LINE_UP));
                    numberOfItemsAdded = 1;
                    break;
                case 2:
                    result.add(new FootballComponent((LiveFootballEvent) article.getEvents().get(0), ArticleComponentType.FOOTBALL_STATS));
                    numberOfItemsAdded = 1;
                    break;
                default:
                    numberOfItemsAdded = 0;
                    break;
            }
            final int numberOfOldItems = componentsAdapter.getItemCount() - numberOfViewsBeforeUpdate;
            componentsAdapter.setComponentList(result);
            // An ad row shows only once its ad has loaded, so the new count is read back from the
            // adapter.
            numberOfItemsAdded = componentsAdapter.getItemCount() - numberOfViewsBeforeUpdate;
            // Only the range after the top components is notified. Rows the new tab has in excess
            // of the old one are reported as inserted, and missing rows as removed.
            componentsAdapter.notifyItemRangeChanged(numberOfViewsBeforeUpdate, Math.min(numberOfOldItems, numberOfItemsAdded));
            if (numberOfItemsAdded > numberOfOldItems) {
                componentsAdapter.notifyItemRangeInserted(numberOfViewsBeforeUpdate + numberOfOldItems, numberOfItemsAdded - numberOfOldItems);
            } else if (numberOfItemsAdded < numberOfOldItems) {
                componentsAdapter.notifyItemRangeRemoved(numberOfViewsBeforeUpdate + numberOfItemsAdded, numberOfOldItems - numberOfItemsAdded);
            }
        }
    }

    /**
     * Builds the full list for a tab and must stay in step with footballTabSelected, which builds
     * the same list by hand to work out the changed range.
     */
    private List<ArticleComponent> getArticleComponents(int selectedTabIndex) {
        final List<ArticleComponent> result = getTopArticleComponents(articleInfo.showAds());
        switch (selectedTabIndex) {
            case 0:
                result.addAll(article.getComponents());
                if (articleInfo.showAds()) {
                    final String ad = "mobile5";
                    addAdComponent(result, ad);
                }
                break;
            case 1:
                result.add(new FootballComponent((LiveFootballEvent) article.getEvents().get(0), ArticleComponentType.FOOTBALL_LINE_UP));
                break;
            case 2:
                result.add(new FootballComponent((LiveFootballEvent) article.getEvents().get(0), ArticleComponentType.FOOTBALL_STATS));
                break;
            default:
                break;
        }
        return result;
    }

    private void setEventsListener(final ArticleDetailEventsListener articleDetailEventsListener) {
        this.articleDetailEventsListener = articleDetailEventsListener;
    }

    @Override
    public void onRefresh() {
        if (articleDetailEventsListener != null) {
            articleDetailEventsListener.articleRefreshed();
        }
        refreshArticle(true);
    }

    public void refreshArticle(final boolean force) {
        // A non-forced refresh only retries after a failure; a forced one always downloads again.
        if (failed || force) {
            // The spinner comes back only when nothing has been shown yet. Otherwise the old
            // content stays visible while the swipe animation is stopped.
            if (article == null) {
                loadingView.showSpinner();
                stopRefreshingAnimation();
            }
            downloadArticle();
        }
    }

    @Override
    public void onDownloadFailed() {
        failed = true;
        stopRefreshingAnimation();
        // Replacing the adapter with an empty one keeps swipe-to-refresh working on the error
        // screen.
        recyclerView.swapAdapter(new EmptySwipeRefreshAdapter(getContext()), true);
        loadingView.showErrorMessage(PageType.ARTICLE.getErrorMsg(getActivity()));
    }

    @Override
    public void dataDownloaded(final Object data, final View header) {
        stopRefreshingAnimation();
        loadingView.hideView();
        if (data instanceof DetailArticle) {
            article = (DetailArticle) data;
            updateSocialBar();
            renderArticle();
            // The finished task is released so the next download starts from a clean state.
            cancelCurrentTask();
        }
    }

    private void cancelCurrentTask() {
        // TASK_MANAGER is a static final set when the class loads, so it is never null here.
        if (TASK_MANAGER != null) {
            TASK_MANAGER.doCancel(articleTask);
        }
    }

    private void stopRefreshingAnimation() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns true only when the web chrome client handles back, for example by leaving fullscreen
     * video; false lets the caller handle it.
     */
    public boolean onBackPressed() {
        if (componentsAdapter != null && componentsAdapter.getVideoEnabledWebChromeClient() != null) {
            return componentsAdapter.getVideoEnabledWebChromeClient().onBackPressed();
        } else {
            return false;
        }
    }

    @Override
    public void toggledFullscreen(final boolean fullscreen) {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            if (fullscreen) {
                final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                // Fullscreen hides the status bar and keeps the screen on while the video plays.
                // Both flags are cleared again when leaving fullscreen.
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().hide();
                }
                // The orientation is unlocked in fullscreen and locked back to portrait on exit.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                if (articleDetailEventsListener != null) {
                    articleDetailEventsListener.articleVideoFullSreen(true);
                }
            } else {
                final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                activity.getWindow().setAttributes(attrs);
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().show();
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (articleDetailEventsListener != null) {
                    articleDetailEventsListener.articleVideoFullSreen(false);
                }
            }
        }
    }
}
