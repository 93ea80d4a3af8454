package be.pellatix.android.news.enums;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.activity.InAppWebViewActivity;
import be.pellatix.android.news.activity.News24Activity;
import be.pellatix.android.news.activity.PhotoAlbumsActivity;
import be.pellatix.android.news.activity.RegionOverviewActivity;
import be.pellatix.android.news.activity.StartpageActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.Button;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.util.StringUtils;

/**
 * Each constant opens its own screen for a menu button. getGoogleAnalyticsName depends on every
 * name starting with PREFIX.
 */
public enum ButtonType {

    TYPE_LIVE {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            final String url = BackendV2Settings.getContentUrl(button.getContent(), context);
            StartpageActivity.start(context, url, button.getTitle(), false);
        }
    },
    TYPE_TOP10MG {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            final DetailArticle.TopType topType = DetailArticle.TopType.TOP_10_MOST_READ;
            // setContent mutates a shared enum constant, so the content stays set for later users
            // of TOP_10_MOST_READ.
            topType.setContent(button.getContent());
            ArticleDetailSwipeActivity.start(context, topType);
        }
    },
    TYPE_TOP10VDR {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            DetailArticle.TopType.TOP_10_EDITORS.setContent(button.getContent());
            ArticleDetailSwipeActivity.start(context, DetailArticle.TopType.TOP_10_EDITORS);
        }

    },
    TYPE_24H {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            News24Activity.start(context, null, false);
        }

    },
    TYPE_24H_GEO {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            News24Activity.start(context, null, true);
        }
    },
    TYPE_PHOTO {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            // The cast throws ClassCastException if the context is not an Activity.
            PhotoAlbumsActivity.start((Activity) context, scrollToArticleId, null, button.getContent());
        }
    },
    TYPE_REGIO {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            RegionOverviewActivity.start(context);
        }
    },

    TYPE_LINK {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            InAppWebViewActivity.start(button.getContent(), false, context);
        }
    },
    TYPE_AUTODEPLOY_URL {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            // Do nothing ;)
        }
    },
    TYPE_LINK_EXT {

        @Override
        public void loadContent(final Button button, final Context context, final Long scrollToArticleId) {
            final String url = button.getContent();
            // Blank URLs are ignored instead of launching an empty intent.
            if (StringUtils.isNotBlank(url)) {
                // No activity may handle the URL, and the launch has no new-task flag for
                // non-activity contexts.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        }
    };

    public static final String PREFIX = "TYPE_";

    public abstract void loadContent(Button menuItem, Context context, Long scrollToArticleId);

    public String getGoogleAnalyticsName() {
        // Strips the prefix; for example, TYPE_24H_GEO becomes "24H_GEO".
        return name().substring(PREFIX.length(), name().length());
    }
}
