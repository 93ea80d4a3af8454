package be.pellatix.android.news.view.articledetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A web view for an embedded piece of HTML, such as a video player, that can show its video
 * full screen through a {@link VideoEnabledWebChromeClient}. Its content is paused while it is not
 * visible.
 */
@SuppressLint("SetJavaScriptEnabled")
public class VideoEnabledWebView extends WebView {

    private VideoEnabledWebChromeClient videoEnabledWebChromeClient;

    public VideoEnabledWebView(Context context, String html) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof VideoEnabledWebChromeClient) {
            videoEnabledWebChromeClient = (VideoEnabledWebChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    public boolean isVideoFullscreen() {
        return videoEnabledWebChromeClient != null && videoEnabledWebChromeClient.isVideoFullscreen();
    }

    /**
     * Pauses the content while its page is hidden or paused, and resumes it otherwise.
     */
    public void updateState(boolean paused) {
        if (paused) {
            onPause();
        } else {
            onResume();
        }
    }
}
