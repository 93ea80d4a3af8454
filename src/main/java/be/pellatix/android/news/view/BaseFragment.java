package be.pellatix.android.news.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.regio.DPPSite;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.manager.AsyncTaskManager;
import be.pellatix.android.news.util.ViewUtil;

public abstract class BaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, DataDownloadedReceiver {

    private static final String DPP_SITE_ID = "dppSiteId";
    private static final String FRAGMENT_DATA = "fragmentData";

    private final AsyncTaskManager asyncTaskManager = new AsyncTaskManager();

    private ProgressBar spinner;
    private TextView emptyView;

    private DPPSite dppSite;
    private boolean shouldSaveAdapterData;

    private SwipeRefreshLayout swipeRefreshLayout;
    private Bundle savedState;

    public AsyncTaskManager getAsyncTaskManager() {
        return asyncTaskManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        final View view = inflater.inflate(getViewId(), container, false);

        spinner = view.findViewById(R.id.spinner);
        emptyView = view.findViewById(R.id.emptyView);

        swipeRefreshLayout = ViewUtil.initSwipeRefreshLayout(view, this);

        loadViews(view);

        if (savedInstanceState != null) {
            savedState = savedInstanceState.getBundle(FRAGMENT_DATA);
        }

        // The saved state is reused only when it belongs to the same site and the subclass manages
        // to restore it; otherwise content is downloaded again.
        if (savedState == null || dppSite == null || savedState.getInt(DPP_SITE_ID) != dppSite.getId() || !restoreState(savedState)) {
            downloadContent(false);
        }

        // Cleared so a later recreation of the view does not restore stale state kept from a
        // previous destroyView.
        savedState = null;
        return view;
    }

    public abstract void clearData();

    public void downloadContent(boolean forceRefresh) {
        // A pull-to-refresh already shows its own indicator, so the spinner is shown only for
        // non-forced loads.
        if(!forceRefresh) {
            spinner.setVisibility(View.VISIBLE);
        }
        startDownloadTask();
    }

    public abstract int getViewId();

    protected abstract void startDownloadTask();

    @Override
    public void dataDownloaded(Object data, View view) {
        ViewUtil.stopRefreshing(swipeRefreshLayout);
        spinner.setVisibility(View.GONE);
        // A null result counts as a failed download: the list is hidden, an inline error is shown
        // and the data cleared.
        if (data == null) {
            hideListView();
            showInlineErrorMessage();
            clearData();
            saveState();
        } else {
            emptyView.setVisibility(View.GONE);
            showListView();
            downloadTaskSuccess(data);
        }
    }

    public void showInlineErrorMessage() {
        emptyView.setText(getFragmentType().getErrorMsg(getActivity()));
        emptyView.setVisibility(View.VISIBLE);
    }

    protected abstract void hideListView();

    protected abstract void showListView();

    public abstract void loadViews(View view);

    protected PageType getFragmentType() {
        return PageType.DEFAULT;
    }

    public void downloadTaskSuccess(Object data) {
        shouldSaveAdapterData = true;
    }

    public boolean shouldSaveAdapterData() {
        return shouldSaveAdapterData;
    }

    protected abstract boolean restoreState(Bundle savedInstanceState);

    public DPPSite getDppSite() {
        return dppSite;
    }

    public void setDppSite(DPPSite dpp) {
        dppSite = dpp;
    }

    public void updateSite(DPPSite dpp) {
        setDppSite(dpp);
        getActivity().findViewById(R.id.emptyView).setVisibility(View.GONE);
        getArguments().putSerializable("site", getDppSite());
        // Data of the previous site must not be saved once the site changes.
        shouldSaveAdapterData = false;
        downloadContent(false);
        sendDataForSite();
    }

    protected abstract void sendDataForSite();

    protected Bundle saveState() {

        Bundle state = new Bundle();
        if (getDppSite() != null) {
            state.putInt(DPP_SITE_ID, getDppSite().getId());
        }

        return state;
    }

    @Override
    public void onRefresh() {
        downloadContent(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        asyncTaskManager.cancelAllRunningTasks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Kept across view recreation so onCreateView can restore without downloading again.
        savedState = saveState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the state captured in onDestroyView when the view is already gone, since saveState
        // then may no longer reflect the views.
        outState.putBundle(FRAGMENT_DATA, savedState != null ? savedState : saveState());
    }
}
