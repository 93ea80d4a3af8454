package be.pellatix.android.news.util;

import android.app.Activity;
import android.net.Uri;

import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;

/**
 * Handles the app's own "sport://" links of live highlights: "sport://article/{id}" opens that
 * article.
 */
public class CustomSchemeHandler {

    private static final String HOST_ARTICLE = "article";

    private final Activity activity;

    public CustomSchemeHandler(Activity activity) {
        this.activity = activity;
    }

    public void handleSportWithUrl(String url) {
        Uri uri = Uri.parse(url);
        if (HOST_ARTICLE.equals(uri.getHost()) && uri.getLastPathSegment() != null) {
            try {
                ArticleDetailSwipeActivity.start(activity, Long.valueOf(uri.getLastPathSegment()), null);
            } catch (NumberFormatException e) {
                LogUtil.w(CustomSchemeHandler.class.getSimpleName(), "No article id in " + url);
            }
        }
    }
}
