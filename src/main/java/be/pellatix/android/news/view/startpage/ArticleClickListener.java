package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.activity.PhotoAlbumActivity;
import be.pellatix.android.news.model.Startpage;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.util.TrackingUtil;

import java.util.List;

/**
 * Listener to be used to navigate to an article detail when a teaser is clicked.
 */
public class ArticleClickListener implements View.OnClickListener {
    private final StartPageArticle article;
    private final Startpage startPage;
    private final List<Long> articleIdList;
    private final Context context;

    public ArticleClickListener(Context context, Startpage startPage, List<Long> articleIdList, StartPageArticle article) {
        this.article = article;
        this.startPage = startPage;
        this.articleIdList = articleIdList;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Photo albums open in their own viewer keyed by article, navigation id and category;
        // every other type opens the swipeable detail, so the reader can page through
        // articleIdList.
        if ("PHOTOALBUM".equals(article.getType())) {
            PhotoAlbumActivity.start(article.getId().toString(), startPage.getNavigationId().toString(), startPage.getCategory(), context);
        } else {
            ArticleDetailSwipeActivity.start(context, article.getId(), articleIdList);
        }

        // Tracking runs after navigation starts, whichever branch was taken.
        trackTapHeadline(article, startPage, context);
    }

    private static void trackTapHeadline(StartPageArticle article, Startpage startpage, Context context) {
        StringBuilder sb = new StringBuilder("Navigeren_portaal");
        // The subtype is only appended when a category was appended, so a subtype never appears
        // without its category; e.g. category "sport", subtype "live" gives
        // "Navigeren_portaal_sport_live".
        if (appendIfNotNull(sb, startpage.getCategory())) {
            appendIfNotNull(sb, startpage.getSubtype());
        }

        TrackingUtil.trackEvent(sb.toString(), "Portaal: Tappen op headline", article.getTitle(), context);
    }

    /**
     * Appends "_" plus the value and reports whether it did; a null value leaves the builder
     * untouched and returns false.
     */
    private static boolean appendIfNotNull(StringBuilder sb, String value) {
        boolean appended = false;
        if (value != null) {
            sb.append("_").append(value);
            appended = true;
        }

        return appended;
    }
}
