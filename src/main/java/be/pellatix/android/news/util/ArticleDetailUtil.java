package be.pellatix.android.news.util;

import android.content.Context;

import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognizes links to articles of the site, which open in the app.
 */
public final class ArticleDetailUtil {

    private static final Pattern ARTICLE_LINK = Pattern.compile("/article/detail/(\\d+)");

    private ArticleDetailUtil() {
    }

    /**
     * Opens the article a link points to; false when the link is no article link.
     */
    public static boolean detectArticleLink(Context context, String url) {
        Matcher matcher = ARTICLE_LINK.matcher(url);
        if (!matcher.find()) {
            return false;
        }
        ArticleDetailSwipeActivity.start(context, Long.valueOf(matcher.group(1)), null);
        return true;
    }
}
