package be.pellatix.android.news.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import be.pellatix.android.news.R;

/**
 * The page of an advertisement, opened from a start page button with its url as the intent's
 * data, shown in a web view.
 */
public class AdScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.web_activity);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getData().toString());
        }
    }

    @Override
    public NavigationType navigationType() {
        return NavigationType.UP_BUTTON;
    }
}
