/*
 * Downloads a start page from a url and shows it, either as the app's home page or as a page with
 * an up button. The url, sub type and home flag come in as extras from start. onCreate reads them
 * once, and they then drive loading, tracking and navigation. loadStartpage runs GetStartpageTask
 * both at creation and from refreshRequested, and each result comes back through dataDownloaded
 * into the same StartpageView.
 */
package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.GetStartpageTask;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.view.startpage.StartpageView;

/**
 * A start page: the home page of the app, or the page of a live section opened from a button. The
 * page is downloaded from its url and shown in a {@link StartpageView}; pulling down reloads it.
 */
public class StartpageActivity extends BaseActivity implements DataDownloadedReceiver<Startpage> {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SUB_TYPE = "subType";
    private static final String EXTRA_IS_HOME = "isHome";
    private static final String SITE_HOME = "home";

    private StartpageView startpageView;
    /**
     * The last page that loaded; a failed refresh leaves the previous one in place.
     */
    private Startpage startpage;
    private String url;
    private String subType;
    private boolean isHome;

    /**
     * Opens the start page at the url; the home page replaces the screens above an open home page.
     */
    public static void start(Context context, String url, String subType, boolean isHome) {
        Intent intent = new Intent(context, StartpageActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SUB_TYPE, subType);
        intent.putExtra(EXTRA_IS_HOME, isHome);
        if (isHome) {
            // With these flags an open home page is brought back to the top and the screens above
            // it are closed, instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(EXTRA_URL);
        subType = getIntent().getStringExtra(EXTRA_SUB_TYPE);
        isHome = getIntent().getBooleanExtra(EXTRA_IS_HOME, false);

        addContentLayout(0);
        startpageView = createStartpageView();
        ((FrameLayout) findViewById(R.id.contentFrame)).addView(startpageView, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        showLoadingView();
        loadStartpage();

        if (isHome) {
            TrackingUtil.sendScreenHome(this, SITE_HOME);
        } else {
            // Live pages are tracked by their sub type, which may be null when none was given.
            TrackingUtil.sendScreenLive(this, subType);
        }
    }

    /**
     * The start page view with its pull-to-refresh list, as its layout would inflate it.
     */
    private StartpageView createStartpageView() {
        // The anonymous subclass's initializer runs after the StartpageView constructor. It adds
        // the refresh layout and the list under the ids a layout would give them, and only then
        // calls onFinishInflate so that the view's setup finds them.
        return new StartpageView(this, null) {
            {
                SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(getContext());
                swipeRefreshLayout.setId(R.id.swipeContainer);
                RecyclerView recyclerView = new RecyclerView(getContext());
                recyclerView.setId(R.id.startpage_recyclerview);
                swipeRefreshLayout.addView(recyclerView);
                addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                onFinishInflate();
            }
        };
    }

    @Override
    public NavigationType navigationType() {
        // Home shows the menu; a live section opened from a button gets the up button.
        return isHome ? NavigationType.SHOW_MENU : NavigationType.UP_BUTTON;
    }

    @Override
    protected PageType getPageType() {
        return PageType.HOME;
    }

    public Startpage getStartpage() {
        return startpage;
    }

    /**
     * Pull-to-refresh of the start page view.
     */
    public void refreshRequested() {
        loadStartpage();
    }

    private void loadStartpage() {
        executeTask(new GetStartpageTask(url, subType, this, this));
    }

    @Override
    public void dataDownloaded(Startpage result, View snackBarView) {
        if (result == null) {
            showLoadingErrorMessage();
        } else {
            startpage = result;
            hideLoadingView();
        }
        // The view gets the result on both paths, null included, so a failed load also reaches it.
        startpageView.initializeView(result);
    }

    @Override
    protected void onDestroy() {
        // The view is torn down before the activity's own destroy.
        startpageView.onDestroy();
        super.onDestroy();
    }
}
