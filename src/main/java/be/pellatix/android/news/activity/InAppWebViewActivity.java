package be.pellatix.android.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.util.InAppWebViewClient;
import be.pellatix.android.news.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a URL inside the app with pull-to-refresh; back steps through the page history before
 * closing the screen.
 */
public class InAppWebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String EXTRA_URL = "extraUrl";
    private static final String EXTRA_SHOW_MENU = "extraShowMenu";

    private WebView webView;

    /**
     * showMenu picks the navigation type: true gives the menu, false gives the up button.
     */
    public static void start(String url, boolean showMenu, Context context) {
        Intent intent = new Intent(context, InAppWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_MENU, showMenu);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentLayout(R.layout.web_activity);

        SwipeRefreshLayout swipeContainer = ViewUtil.initSwipeRefreshLayout((SwipeRefreshLayout) findViewById(R.id.swipeContainer), this);

        webView = findViewById(R.id.webView);
        ViewUtil.configureJavaScriptEnabledWebView(webView);
        webView.setWebViewClient(new InAppWebViewClient(this, swipeContainer));

        // These headers are attached to this initial loadUrl call.
        Map<String, String> headers = new HashMap<>();
        headers.put("x-pellatix-os", "android");
        headers.put("x-pellatix-os-version", Build.VERSION.RELEASE);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL), headers);
    }

    @Override public void onBackPressed() {
        // webView is assigned in onCreate; the null check covers a back press before that point.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override public NavigationType navigationType() {
        // When the extra is missing, this defaults to showing the menu.
        return getIntent().getBooleanExtra(EXTRA_SHOW_MENU, true) ? NavigationType.SHOW_MENU : NavigationType.UP_BUTTON;
    }

    /**
     * Pull-to-refresh reloads the page currently shown, which may differ from the starting URL.
     */
    @Override public void onRefresh() {
        webView.reload();
    }
}
