package be.pellatix.android.news.view.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.articlecomponent.FootballComponent;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.task.DownloadJSONTask;
import be.pellatix.android.news.task.manager.AsyncTaskManager;
import be.pellatix.android.news.util.ScreenUtil;
import be.pellatix.android.news.view.articlecomponent.BaseArticleComponentView;

/**
 * Downloads its data once when bound, shows a spinner while loading, then either the subclass
 * content or an empty message filling the rest of the screen.
 */
public abstract class FootballLiveBaseView<T> extends BaseArticleComponentView<FootballComponent> implements ViewTreeObserver.OnGlobalLayoutListener {

    private boolean hasData;

    private boolean loadingData;

    private ProgressBar progressSpinner;

    private DownloadJSONTask task;
    private final AsyncTaskManager asyncTaskManager = new AsyncTaskManager();
    private LiveFootballEvent event;

    public FootballLiveBaseView(Context context) {
        // Passes -1 to the base component view.
        super(context, -1);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
    }

    public LiveFootballEvent getEvent() {
        return event;
    }

    public void setEvent(LiveFootballEvent event) {
        this.event = event;
    }

    @Override
    public void bindComponent(FootballComponent articleComponent) {
        setEvent(articleComponent.getLiveFootballEvent());
        // Rebinding does not start a second download while one is running or after data arrived.
        if (!hasData && !loadingData) {
            loadData();
        }
    }

    /**
     * Make sure the asynctask is canceled so it doesn't keep a reference to this view after the screen is destroyed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        asyncTaskManager.cancel(task);
        task = null;
        // Cleared so that binding again after reattaching starts a new download.
        loadingData = false;
    }

    private void loadData() {
        showSpinner();
        loadingData = true;
        hasData = false;
        task = getTask();
        // The task must be stored first because onDataDownloadComplete reads its network error
        // flag.
        asyncTaskManager.execute(task);
    }

    protected abstract DownloadJSONTask getTask();

    protected abstract boolean isDataEmpty(T data);

    protected abstract void updateUI(T data);

    protected abstract PageType getFootballViewType();

    protected abstract CharSequence getEmptyViewErrorText();

    /**
     * Requires setEvent to have run, or this throws a NullPointerException.
     */
    protected long getEventId() {
        return event.getId();
    }

    protected void onDataDownloadComplete(T data) {
        hideSpinner();
        loadingData = false;
        // Clears the spinner and any earlier content before adding the new content.
        removeAllViews();
        if (isDataEmpty(data)) {
            // Non-null data that the subclass calls empty still counts as having data, so it is
            // not downloaded again.
            hasData = data != null;
            if (task != null && task.isNetworkError()) {
                showEmptyView(EmptyReason.REASON_NETWORK);
            } else {
                showEmptyView(EmptyReason.REASON_GENERAL);
            }
        } else {
            hasData = true;
            updateUI(data);
        }
    }

    private void hideSpinner() {
        if (progressSpinner != null) {
            removeView(progressSpinner);
            progressSpinner = null;
        }
        setGravity(Gravity.TOP);
    }

    private void showSpinner() {
        removeAllViews();
        progressSpinner = new ProgressBar(getContext());
        progressSpinner.setIndeterminate(true);
        // Height 0 until the first layout pass, when onGlobalLayout gives it the remaining screen
        // height.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 0);
        setGravity(Gravity.CENTER);

        addView(progressSpinner, layoutParams);

        //First get the height of the view. We need this because the view has no height at the moment it is attached.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (progressSpinner != null) {
            //Set the height of the spinner and center it
            ViewGroup.LayoutParams params = progressSpinner.getLayoutParams();
            params.height = getViewHeight();
            progressSpinner.setLayoutParams(params);

            // Removed after one pass so later layouts don't keep resizing the spinner.
            removeOnGlobalLayoutListener(this, this);
        }
    }

    @SuppressLint("NewApi")
    private void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Below API 16 only the older, deprecated method name exists.
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private void showEmptyView(EmptyReason reason) {
        setGravity(Gravity.CENTER);

        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(false);

        switch (reason) {
            case REASON_NETWORK:
                textView.setText(getFootballViewType().getErrorMsg(getContext()));
                break;
            case REASON_GENERAL:
                textView.setText(getEmptyViewErrorText());
                break;
        }


        int height = getViewHeight();

        addView(textView, LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Screen height minus this view's top and the action bar height; with a 1920 device height,
     * top 400 and bar 168 the result is 1352. It can go negative if the view starts below the
     * screen.
     */
    private int getViewHeight() {
        //gets the top position of this view on the screen
        int[] location = new int[2];
        getLocationOnScreen(location);

        //gets the height of the action bar, if it is shown
        int actionbarHeight = 0;
        if (getContext() instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) getContext()).getSupportActionBar();
            actionbarHeight = supportActionBar != null ? supportActionBar.getHeight() : 0;
        }

        //get the total height of the device, and remove the top of this view and the action bar height
        return ScreenUtil.getDeviceHeight(getContext()) - location[1] - actionbarHeight;
    }

    enum EmptyReason {
        REASON_NETWORK,
        REASON_GENERAL;
    }
}
