package be.pellatix.android.news.view.region;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.util.InAppWebViewClient;
import be.pellatix.android.news.util.TrackingUtil;
import be.pellatix.android.news.util.ViewUtil;

public class CrowdyNewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String ARGUMENT_SITE_NAME = "siteName";
    public static final String ARGUMENT_CROWDY_NEWS_KEY = "crowdyNewsKey";

    private String crowdyNewsKey;
    private String siteName;
    private WebView webView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold the key and site name; getArguments is used without a null check
        // and is written back to in updateSite.
        crowdyNewsKey = getArguments().getString(ARGUMENT_CROWDY_NEWS_KEY);
        siteName = getArguments().getString(ARGUMENT_SITE_NAME);
        // A screen view is tracked once per fragment creation, before any view exists.
        sendData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.web_activity, container, false);
        final SwipeRefreshLayout swipeRefreshLayout = ViewUtil.initSwipeRefreshLayout(view, this);
        // Pull-to-refresh is turned off, yet the layout is still passed to the web client, which
        // may drive its refreshing state.
        swipeRefreshLayout.setEnabled(false);
        webView = view.findViewById(R.id.webView);
        ViewUtil.configureJavaScriptEnabledWebView(webView);
        webView.setWebViewClient(new InAppWebViewClient(getActivity(), swipeRefreshLayout));
        loadCrowdyNews();
        return view;
    }

    /**
     * Discards the web content by loading a blank page.
     */
    public void clearData() {
        // Assumes onCreateView has already run; before that webView is null.
        webView.loadUrl("about:blank");
    }

    private void loadCrowdyNews() {
        webView.loadUrl(BackendV2Settings.getCrowdyNewsUrl(crowdyNewsKey));
    }

    private void sendData() {
        TrackingUtil.sendScreenLive(getActivity(), siteName);
    }

    public void updateSite(final String crowdyNewsKey, final String siteName) {
        this.crowdyNewsKey = crowdyNewsKey;
        this.siteName = siteName;
        // Writing into the arguments keeps the new site when the fragment is recreated, because
        // onCreate reads the key back from them.
        getArguments().putString(ARGUMENT_CROWDY_NEWS_KEY, crowdyNewsKey);
        getArguments().putString(ARGUMENT_SITE_NAME, siteName);
        // Loads immediately, so it needs the view to exist; each site switch is tracked again.
        loadCrowdyNews();
        sendData();
    }

    /**
     * @return true if the back action is handled, false if not handled
     */
    public boolean onBackPressed() {
        final boolean handled;
        // The null check covers back presses that arrive before the view is created.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public String getCrowdyNewsKey() {
        return crowdyNewsKey;
    }

    @Override
    public void onRefresh() {
        loadCrowdyNews();
    }
}
