package be.pellatix.android.news.view.startpage;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.BaseActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.adapter.EmptySwipeRefreshAdapter;
import be.pellatix.android.news.adapter.StartPageAdapter;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.Weather;
import be.pellatix.android.news.util.StartpageUtil;
import be.pellatix.android.news.util.ViewUtil;
import be.pellatix.android.news.view.WeatherView;

import java.util.ArrayList;

/**
 * Start page list with pull-to-refresh; also adds or removes the weather widget in the hosting
 * activity's toolbar.
 */
public class StartpageView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private StartPageAdapter viewAdapter;
    private RecyclerView contentRecyclerView;
    private WeatherView weatherView;

    public StartpageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        swipeRefreshLayout = ViewUtil.initSwipeRefreshLayout(this, this);

        contentRecyclerView = findViewById(R.id.startpage_recyclerview);
        initRecyclerView();

    }

    @Override
    public void onRefresh() {
        // Assumes the view is hosted directly by a StartpageActivity; any other context throws
        // ClassCastException here.
        StartpageActivity activity = (StartpageActivity) getContext();
        if (activity != null) {
            activity.refreshRequested();
        }
    }

    public void initializeView(Startpage startPage) {
        // Refreshing is stopped first so the spinner ends whether or not data arrived.
        ViewUtil.stopRefreshing(swipeRefreshLayout);

        boolean isStartpageEmpty = startPage == null;

        if (isStartpageEmpty) {
            // A null start page swaps in an empty adapter, keeping the list scrollable so
            // pull-to-refresh still works; the existing adapter is kept for later reuse.
            contentRecyclerView.swapAdapter(new EmptySwipeRefreshAdapter(getContext()), true);

        } else {

            //update last refresh timestamp
            AppState.getInstance().setLastStartPageRefreshTime(System.currentTimeMillis());

            updateArticles(startPage);
            updateWeather(startPage.getWeather(), (BaseActivity) getContext());
        }
    }


    private void updateArticles(Startpage startPage) {
        ArrayList<Long> articleIds = StartpageUtil.filterContent(startPage);
        // The adapter is created once and then reset, so scroll state and view holders survive a
        // refresh.
        if (viewAdapter == null) {
            viewAdapter = new StartPageAdapter(getContext(), startPage, articleIds, AppConfig.getSettings());
        } else {
            viewAdapter.reset(startPage, articleIds, true);
        }

        contentRecyclerView.setAdapter(viewAdapter);
    }


    private void initRecyclerView() {
        contentRecyclerView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        );

        // No item animator, so a full reset does not animate every item change.
        contentRecyclerView.setItemAnimator(null);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void updateWeather(Weather weather, BaseActivity activity) {
        if (weather == null) {
            // Removes the widget from the toolbar and drops the reference, so a later forecast
            // creates and adds it again through the else branch.
            activity.getToolbar().removeView(weatherView);
            weatherView = null;
        } else {
            if (weatherView == null) {
                weatherView = new WeatherView(activity);
                Toolbar.LayoutParams weatherlayoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
                weatherlayoutParams.gravity = Gravity.RIGHT;
                // Right gravity places the weather widget at the trailing end of the toolbar.
                activity.getToolbar().addView(weatherView, weatherlayoutParams);
            }
            weatherView.updateWeather(weather);
        }
    }

    public void onDestroy(){

        if (contentRecyclerView != null) {
            // Views and adapter are released so the list no longer holds the adapter after
            // destruction.
            contentRecyclerView.removeAllViews();
            contentRecyclerView.setAdapter(null);
            contentRecyclerView = null;
        }

        if (weatherView != null) {
            weatherView = null;
        }
    }
}
