package be.pellatix.android.news.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.FrameLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.receiver.MenuItemSelectionReceiver;
import be.pellatix.android.news.task.manager.AsyncTaskManager;
import be.pellatix.android.news.util.AppLifeCycleHandler;
import be.pellatix.android.news.util.DeviceUtil;
import be.pellatix.android.news.view.LoadingView;
import be.pellatix.android.news.view.menu.DrawerMenuList;

import com.comscore.analytics.comScore;

import java.util.List;

/**
 * This class provides base functionality for the app's activities, like the ActionBar and the navigation drawer.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * 1000 * 60 * 30 = 1,800,000 ms; stays within int range before widening to long.
     */
    private static final long HALF_HOUR_IN_MS = 1000 * 60 * 30;
    private final AsyncTaskManager asyncTaskManager = new AsyncTaskManager();

    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    private boolean wasClosed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comScore.setAppContext(this.getApplicationContext());
        AppConfig.loadData(this);
        AppState.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        comScore.getCore().setCurrentActivityName(this.getClass().getSimpleName());
        comScore.onEnterForeground();

        AppConfig.setApplicationIsVisible(true);

        AppState.getInstance().setCurrentActivity(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AppConfig.setScreenWidth(metrics.widthPixels);
        AppConfig.setScreenHeight(metrics.heightPixels);
        AppConfig.setScreenDensity(metrics.density);

        // Reloaded on every resume as well as in onCreate, so the config is available again after
        // the process returns from the background.
        AppConfig.loadData(this);

        AppState.getInstance().startTracking(this);
        // Time since the last recorded start; after startTracking this may already reflect the
        // current start.
        long previousStartTime = System.currentTimeMillis() - AppState.getInstance().getLastStartTime();
        // Goes back to the splash screen only if the app really went to the background and more
        // than half an hour has passed.
        if (wasClosed && previousStartTime > HALF_HOUR_IN_MS) {
            loadSplashActivity(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        comScore.onExitForeground();

        AppConfig.setApplicationIsVisible(false);
        // Before KitKat the background state is read from the running tasks in onPause; from
        // KitKat on it is read in onStop through AppLifeCycleHandler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            wasClosed = isApplicationSentToBackground();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wasClosed = AppLifeCycleHandler.isApplicationInBackground();
        }
    }

    @Override
    public void onBackPressed() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(MenuItemSelectionReceiver.createIntent());
        AppState.getInstance().setCurrentMenuItem(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        asyncTaskManager.cancelAllRunningTasks();
    }

    @Override
    public void finish() {
        if (mDrawerLayout != null) {
            // The drawer menu list exists only when the content layout was added with a drawer.
            getDrawerMenuList().activityFinished();
        }

        super.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Makes sure the saved-state bundle is never empty.
        outState.putString("", "");
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return baseActionbarActionPressed(item) || super.onOptionsItemSelected(item);
    }

    protected boolean isActionBarHidden() {
        return false;
    }

    protected boolean showLogo() {
        return true;
    }

    public NavigationType navigationType() {
        return NavigationType.SHOW_MENU;
    }

    /*
     * Allows subactivities to set their PageType
     */
    protected PageType getPageType() {
        return PageType.DEFAULT;
    }

    /**
     * This is a callback method that will be called when the user presses the UP button and {@link BaseActivity.NavigationType}
     * is not NO_ACTION.
     */
    protected void onUpPressed() {
    }

    protected void addContentLayout(int layoutResourceId) {
        // Every screen is wrapped in the drawer layout; the given layout goes into contentFrame,
        // and 0 means no content.
        setContentView(R.layout.base_navigation_drawer_layout);

        if (layoutResourceId != 0) {
            FrameLayout frameLayout = findViewById(R.id.contentFrame);
            getLayoutInflater().inflate(layoutResourceId, frameLayout);
        }

        // The drawer must be configured before the action bar, because configureActionBar depends
        // on navigationType in the same way.
        configureDrawer();

        mToolbar = findViewById(R.id.base_toolbar);
        setSupportActionBar(mToolbar);
        configureActionBar();
    }

    protected boolean baseActionbarActionPressed(MenuItem item) {
        boolean actionHandled = true;

        // The drawer toggle gets first chance at the home button, so on SHOW_MENU screens home
        // opens the drawer instead of finishing.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            // The drawer is now open or closed so hide the keyboard
            DeviceUtil.hideKeyboard(this, getCurrentFocus());
        } else if (item.getItemId() == android.R.id.home && navigationType() != NavigationType.NO_ACTION) {
            onUpPressed();
            finish();
        } else {
            actionHandled = false;
        }

        return actionHandled;
    }

    protected DrawerMenuList getDrawerMenuList() {
        return mDrawerLayout.findViewById(R.id.menuListView);
    }

    protected void showLoadingView() {
        LoadingView loadingView = findViewById(R.id.loadingView);
        if (loadingView != null) {
            loadingView.showSpinner();
        }
    }

    protected void hideLoadingView() {
        LoadingView loadingView = findViewById(R.id.loadingView);
        if (loadingView != null) {
            loadingView.hideView();
        }
    }

    protected void showLoadingErrorMessage() {
        LoadingView loadingView = findViewById(R.id.loadingView);
        if (loadingView != null) {
            loadingView.showErrorMessage(getPageType().getErrorMsg(this));
        }
    }

    public void closeDrawer() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
    }

    public void executeTask(AsyncTask task) {
        asyncTaskManager.execute(task);
    }

    public AsyncTaskManager getAsyncTaskManager() {
        return asyncTaskManager;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    private void configureDrawer() {
        mDrawerLayout = findViewById(R.id.menuDrawerLayout);
        if (mDrawerLayout != null) {
            // Screens without a menu lock the drawer closed so it cannot be swiped open.
            if (navigationType() == NavigationType.SHOW_MENU) {
                mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, 0, 0);
                mDrawerLayout.setDrawerListener(mDrawerToggle);
            } else {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
    }

    private void configureActionBar() {
        if (getSupportActionBar() != null) {
            if (!isActionBarHidden()) {
                if (showLogo()) {
                    getSupportActionBar().setLogo(R.drawable.actionbar_logo);
                }

                getSupportActionBar().setHomeButtonEnabled(navigationType() != NavigationType.NO_ACTION);
                getSupportActionBar().setDisplayHomeAsUpEnabled(navigationType() != NavigationType.NO_ACTION);
                getSupportActionBar().setDisplayShowTitleEnabled(navigationType() == NavigationType.UP_BUTTON);
                getSupportActionBar().setTitle("");
            }

            if (navigationType() == NavigationType.UP_BUTTON) {
                Drawable backButton = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha);
                backButton.setColorFilter(ContextCompat.getColor(this, R.color.drawerColor), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(backButton);
            }
        }
    }

    private boolean isApplicationSentToBackground() {
        boolean background = false;

        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the top task; an empty list counts as foreground.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (!taskList.isEmpty()) {
            ComponentName topActivity = taskList.get(0).topActivity;
            if (!topActivity.getPackageName().equals(this.getPackageName())) {
                background = true;
            }
        }

        return background;
    }

    private void loadSplashActivity(Activity activity) {
        if (!(activity instanceof SplashActivity)) {
            Intent intent = new Intent(activity, SplashActivity.class);
            // CLEAR_TOP removes activities above an existing splash screen in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public enum NavigationType {
        SHOW_MENU,
        UP_BUTTON,
        NO_ACTION
    }
}
