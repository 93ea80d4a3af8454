package be.pellatix.android.news.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import be.pellatix.android.news.R;

import java.net.URISyntaxException;
import java.util.regex.Pattern;

/**
 * Keeps web links inside the given WebView, hands other schemes to an external activity, shows an
 * inline error page when loading fails and stops the refresh spinner once a page is done.
 */
public class InAppWebViewClient extends WebViewClient {

    private static final Pattern NEWLINE = Pattern.compile("\\n");

    private final Activity activity;
    private final SwipeRefreshLayout swipeRefreshLayout;

    public InAppWebViewClient(final Activity activity, final SwipeRefreshLayout swipeRefreshLayout) {
        this.activity = activity;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // Any URL starting with "http" (so https too) loads in this same WebView; returning true
        // below tells the WebView not to load it itself.
        if (url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            try {
                // Non-web URLs (for example intent: links) are parsed into an Intent. The
                // browsable category is added, and the explicit component and selector are
                // cleared, so only activities that accept browsable links can be resolved.
                Intent intent = Intent.parseUri(url, 0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException | URISyntaxException exception) {
                // Returning false lets the WebView try the URL itself when it cannot be parsed or
                // no activity handles it.
                return false;
            }
        }

        return true;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        // Called for both successful and failed loads, so the refresh indicator always stops here.
        ViewUtil.stopRefreshing(swipeRefreshLayout);
    }

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        if (!request.isForMainFrame()) {
            return;
        }
        final String unescapedErrorMessage = activity.getResources().getString(R.string.page_loading_error);
        // Newlines in the string resource become <br> so a message with several lines keeps its
        // breaks inside the centered HTML block.
        final String centeredErrorMessage = "<div style='position:relative; text-align:center; margin-left:auto; margin-right:auto; width:90%; top:45%;'>" + NEWLINE.matcher(unescapedErrorMessage).replaceAll("<br>") + "</div>";
        // Replacing the content with this HTML means the error page itself also ends in
        // onPageFinished, which stops the spinner.
        view.loadData(centeredErrorMessage, "text/html; charset=UTF-8", null);
    }
}
