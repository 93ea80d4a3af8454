package be.pellatix.android.news.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.MenuItem;
import be.pellatix.android.news.model.regio.DPPSite;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Process wide mutable state shared across activities; not synchronized, so reach it from the main
 * thread.
 */
public class AppState {

    /**
     * Lazily created; a second thread racing getInstance could build a second instance.
     */
    private static AppState appState;
    private long lastStartTime;
    /**
     * Holds Activity references, so they stay reachable until replaced.
     */
    private Activity currentActivity;
    private Activity activityToCloseWhenSearching;
    private Context activityToCloseWhenUsingMenu;
    private Tracker gaTracker;
    private long lastStartPageRefreshTime;
    private String navigationRoot;
    private String navigationList;
    private MenuItem currentMenuItem;
    private MenuItem previousMenuItem;
    private DPPSite guestFavoriteSite;
    private Long rootNavigationId;

    private AppState() {
        // singleton with private constructor
    }

    public static AppState getInstance() {
        if (appState == null) {
            appState = new AppState();
        }
        return appState;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setNavigationList(String navigationList) {
        this.navigationList = navigationList;
    }

    /**
     * Choosing a new root resets the list, since a list belongs to its root.
     */
    public void setNavigationRoot(String navigationRoot) {
        this.navigationRoot = navigationRoot;
        this.navigationList = null;
    }

    public String getNavigationRoot() {
        return navigationRoot;
    }

    public String getNavigationList() {
        return navigationList;
    }

    /**
     * Builds the tracker once; later calls do nothing even with another context.
     */
    public void startTracking(Context context) {
        if (gaTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            // Queued hits are sent every 10 seconds.
            analytics.setLocalDispatchPeriod(10);

            gaTracker = analytics.newTracker(AppConfig.getGanKey());
            gaTracker.setAppName(AppConfig.getAppName());
            gaTracker.setAppVersion(AppConfig.getAppVersion());
        }
    }

    public Tracker getTracker() {
        return gaTracker;
    }

    public long getLastStartPageRefreshTime() {
        return lastStartPageRefreshTime;
    }

    public void setLastStartPageRefreshTime(long lastStartPageRefreshTime) {
        this.lastStartPageRefreshTime = lastStartPageRefreshTime;
    }

    public MenuItem getPreviousMenuItem() {
        return previousMenuItem;
    }

    public void setPreviousMenuItem(MenuItem previousMenuItem) {
        this.previousMenuItem = previousMenuItem;
    }

    public MenuItem getCurrentMenuItem() {
        return currentMenuItem;
    }

    public void setCurrentMenuItem(MenuItem currentMenuItem) {
        this.currentMenuItem = currentMenuItem;
    }

    public Activity getActivityToCloseWhenSearching() {
        return activityToCloseWhenSearching;
    }

    public void setActivityToCloseWhenSearching(Activity activityToCloseWhenSearching) {
        this.activityToCloseWhenSearching = activityToCloseWhenSearching;
    }

    public Context getActivityToCloseWhenUsingMenu() {
        return activityToCloseWhenUsingMenu;
    }

    public void setActivityToCloseWhenUsingMenu(Context activityToCloseWhenUsingMenu) {
        this.activityToCloseWhenUsingMenu = activityToCloseWhenUsingMenu;
    }

    public DPPSite getGuestFavoriteSite() {
        return guestFavoriteSite;
    }

    public void setGuestFavoriteSite(DPPSite guestFavoriteSite) {
        this.guestFavoriteSite = guestFavoriteSite;
    }

    public Long getRootNavigationId() {
        return rootNavigationId;
    }

    public void setRootNavigationId(Long rootNavigationId) {
        this.rootNavigationId = rootNavigationId;
    }

    /**
     * Compares against the xxhdpi density constant, so xxxhdpi devices also count.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean isXXHDPIOrHigher(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XXHIGH;
    }

    /**
     * Reads a boolean resource that resource qualifiers decide per device configuration.
     */
    public boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }
}
