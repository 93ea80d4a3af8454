/*
 * Hosts a pager of article fragments built from an ArticleFetchInfo, with an optional starting
 * article id, both taken from the intent. The static starters put the chosen id at the front of
 * the list when it is missing. A top 10 start passes an empty list, so onCreate downloads the ids
 * first and the pager is filled in dataDownloaded. Fragments report back through the container
 * interface: the visible article enables the share and comments menu and is tracked, and a
 * full-screen video blocks swiping. A page change logs a swipe and clears the visible article
 * until the new page reports its own.
 */
package be.pellatix.android.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.adapter.ArticleDetailFragmentAdapter;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.fragment.ArticleDetailFragment;
import be.pellatix.android.news.model.article.ArticleFetchInfo;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.service.GCMIntentService;
import be.pellatix.android.news.task.GetTopNewsTask;
import be.pellatix.android.news.util.ShareUtil;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.view.BlockableViewPager;
import be.pellatix.android.news.view.articledetail.ArticleViewPagerContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows articles one per page, to swipe through a list of articles: the articles of a list or
 * start page, a top 10, the news of a region, or the article of a push message.
 */
public class ArticleDetailSwipeActivity extends BaseActivity implements ArticleViewPagerContainer,
        ViewPager.OnPageChangeListener, DataDownloadedReceiver<List<Long>> {

    /**
     * The article id is put as a Long and read back with getSerializableExtra, so it may be null.
     */
    private static final String EXTRA_ARTICLE_ID = "articleId";
    private static final String EXTRA_FETCH_INFO = "articleFetchInfo";
    private static final int MENU_SHARE = 1;
    private static final int MENU_COMMENTS = 2;

    private BlockableViewPager viewPager;
    private ArticleDetailFragmentAdapter adapter;
    private ArticleFetchInfo fetchInfo;
    private DetailArticle visibleArticle;
    /**
     * Stays at -1 until the first page is set, so the first onPageSelected is not logged as a
     * swipe.
     */
    private int currentPosition = -1;

    /**
     * For a list of articles opened on one of them, with ads and not regional.
     */
    public static void start(Context context, Long articleId, List<Long> articleIds) {
        context.startActivity(createIntent(context, articleId, new ArticleFetchInfo(idList(articleId, articleIds), null, null,
                true, false, null)));
    }

    /**
     * Opens a top 10; its article ids are downloaded first.
     */
    public static void start(Context context, DetailArticle.TopType topType) {
        context.startActivity(createIntent(context, null, new ArticleFetchInfo(new ArrayList<Long>(), topType, null,
                true, false, null)));
    }

    public static void startForRegion(Activity activity, Long articleId, List<Long> articleIds, boolean showAds,
                                      boolean isRegional, String siteName, DPPSite dppSite) {
        activity.startActivity(createIntent(activity, articleId, new ArticleFetchInfo(idList(articleId, articleIds), null,
                siteName, showAds, isRegional, dppSite)));
    }

    /**
     * Opens the article of a push message on top of the screens of the app.
     */
    public static Intent getPushedArticleStartingIntent(Context context, Long articleId) {
        // Only the pushed article is in the list, so the pager has a single page.
        Intent intent = createIntent(context, articleId, new ArticleFetchInfo(idList(articleId, null), null, null,
                true, false, null));
        // Lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static Intent createIntent(Context context, Long articleId, ArticleFetchInfo fetchInfo) {
        Intent intent = new Intent(context, ArticleDetailSwipeActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_FETCH_INFO, fetchInfo);
        return intent;
    }

    private static List<Long> idList(Long articleId, List<Long> articleIds) {
        // The list is copied, so inserting the id leaves the caller's list unchanged; a null list
        // gives an empty one.
        List<Long> ids = articleIds == null ? new ArrayList<Long>() : new ArrayList<Long>(articleIds);
        // The id goes first only if it is absent. With id 7 and [3, 7, 9] the list stays [3, 7,
        // 9]; with id 5 it becomes [5, 3, 7, 9]. A null id leaves the list as given.
        if (articleId != null && !ids.contains(articleId)) {
            ids.add(0, articleId);
        }
        return ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(0);
        viewPager = new BlockableViewPager(this);
        // The pager needs an id so that its fragment adapter can place fragments in it.
        viewPager.setId(View.generateViewId());
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(viewPager, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(this);

        Intent intent = getIntent();
        // When opened from a notification, the pushed article and its title are stored in
        // AppConfig and the open is logged with the article id.
        if (intent.getBooleanExtra(GCMIntentService.FROM_NOTIFICATION_KEY_LABEL, false)) {
            AppConfig.setPushedArticleId((Long) intent.getSerializableExtra(EXTRA_ARTICLE_ID));
            AppConfig.setPushedArticleTitle(intent.getStringExtra(GCMIntentService.FROM_NOTIFICATION_TITLE_LABEL));
            TrackingUtil.trackEvent(TrackingUtil.GA_EVENT_PUSH_OPEN_CATEGORY, TrackingUtil.GA_EVENT_PUSH_OPEN_ACTION,
                    String.valueOf(AppConfig.getPushedArticleId()), this);
        }
        fetchInfo = (ArticleFetchInfo) intent.getSerializableExtra(EXTRA_FETCH_INFO);
        // A top type with no ids means a top 10 that is still to download; the result arrives in
        // dataDownloaded.
        if (fetchInfo.getTopType() != null && fetchInfo.getArticleIdList().isEmpty()) {
            showLoadingView();
            executeTask(new GetTopNewsTask(this, this, fetchInfo.getTopType().getContent()));
        } else {
            showArticles((Long) intent.getSerializableExtra(EXTRA_ARTICLE_ID));
        }
    }

    private void showArticles(Long articleId) {
        adapter = new ArticleDetailFragmentAdapter(getSupportFragmentManager(), fetchInfo, this);
        viewPager.setAdapter(adapter);
        // Starts on the article's index, or on the first page when the id is null or not in the
        // list (indexOf gives -1, which is raised to 0).
        int position = articleId == null ? 0 : Math.max(0, fetchInfo.getArticleIdList().indexOf(articleId));
        // Set before setCurrentItem, so an onPageSelected triggered by that call sees the same
        // position and logs no swipe.
        currentPosition = position;
        viewPager.setCurrentItem(position, false);
    }

    /**
     * The article ids of the top 10.
     */
    @Override
    public void dataDownloaded(List<Long> articleIds, View snackBarView) {
        // A failed or empty download shows the loading error, and no adapter is set.
        if (articleIds == null || articleIds.isEmpty()) {
            showLoadingErrorMessage();
            return;
        }
        hideLoadingView();
        // A new fetch info holds the downloaded ids and keeps the other settings of the first one,
        // since the adapter reads its ids from it.
        fetchInfo = new ArticleFetchInfo(new ArrayList<Long>(articleIds), fetchInfo.getTopType(), fetchInfo.getSiteName(),
                fetchInfo.showAds(), fetchInfo.isRegional(), fetchInfo.getDppSite());
        // There is no start id, so the pager opens on the first article of the top 10.
        showArticles(null);
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }

    @Override
    protected PageType getPageType() {
        // The null check covers calls made before onCreate has read the fetch info.
        return fetchInfo != null && fetchInfo.getTopType() != null ? PageType.TOP_ARTICLES : PageType.ARTICLE;
    }

    @Override
    public void onBackPressed() {
        // The current fragment can handle back itself by returning true. Otherwise, and while
        // there is no adapter yet, the activity handles it.
        Fragment fragment = adapter == null ? null : adapter.getRegisteredFragment(viewPager.getCurrentItem());
        if (!(fragment instanceof ArticleDetailFragment) || !((ArticleDetailFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.share).setIcon(android.R.drawable.ic_menu_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        if (AppConfig.isSsoEnabled()) {
            menu.add(Menu.NONE, MENU_COMMENTS, Menu.NONE, R.string.article_comments).setIcon(R.drawable.comments_bubble)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            // Every item stays disabled while no article has reported itself visible, for example
            // just after a swipe.
            menu.getItem(i).setEnabled(visibleArticle != null);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both actions need a visible article; without one, the selection goes to the base class.
        if (item.getItemId() == MENU_SHARE && visibleArticle != null) {
            ShareUtil.shareArticle(visibleArticle, this);
            return true;
        }
        if (item.getItemId() == MENU_COMMENTS && visibleArticle != null) {
            CommentsActivity.start(visibleArticle, this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void articleRefreshed() {
    }

    /**
     * The article on screen: its menu is enabled and its page view is measured.
     */
    @Override
    public void articleBecomesVisible(DetailArticle article) {
        visibleArticle = article;
        // Rebuilds the menu so that onPrepareOptionsMenu enables its items.
        supportInvalidateOptionsMenu();
        // Top 10 tracking comes before regional tracking when both apply.
        if (fetchInfo.getTopType() != null) {
            TrackingUtil.sendScreenArticleTop10(this, fetchInfo.getTopType().getNavigationRoot(), article);
        } else if (fetchInfo.isRegional()) {
            TrackingUtil.sendScreenArticleSite(this, article);
        } else {
            TrackingUtil.sendScreenArticle(this, article);
        }
    }

    /**
     * Swiping to another article is blocked while a video plays full screen.
     */
    @Override
    public void articleVideoFullSreen(boolean isFullScreen) {
        viewPager.setEnabled(!isFullScreen);
    }

    @Override
    public void onPageSelected(int position) {
        // Only a move away from a known page counts as a swipe, and the id of the new page is
        // logged.
        if (currentPosition != -1 && position != currentPosition) {
            TrackingUtil.trackEvent(TrackingUtil.GA_EVENT_ARTICLE_SWIPE_CATEGORY, TrackingUtil.GA_EVENT_ARTICLE_SWIPE_ACTION,
                    String.valueOf(fetchInfo.getArticleIdList().get(position)), this);
        }
        currentPosition = position;
        // Cleared until the new page's fragment calls articleBecomesVisible, which keeps the menu
        // disabled in the meantime.
        visibleArticle = null;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
