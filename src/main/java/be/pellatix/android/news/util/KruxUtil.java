package be.pellatix.android.news.util;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.article.ArticleMetaData;
import be.pellatix.android.news.model.article.DetailArticle;

import com.krux.androidsdk.aggregator.KruxEventAggregator;
import com.krux.androidsdk.aggregator.KruxSegments;

/**
 * Sends page views and selected events to the Krux SDK using fixed page and user attributes.
 */
public class KruxUtil {

    private static final String KEY_BRAND_ID = "ua_brandID";
    private static final String KEY_NAVIGATION = "ua_navigation";
    private static final String KEY_AUTHOR = "ua_assetAuthor";
    private static final String KEY_PUBLICATION_DATE = "ua_assetPublicationDate";
    private static final String KEY_ACCESS_TYPE = "ua_accessType";
    private static final String KEY_CONTENT_ID = "ua_contentID";
    private static final String KEY_NAVIGATION_ID = "ua_navigationID";
    private static final String KEY_NAVIGATION_PATH = "ua_navigation_path";
    private static final String KEY_CONTENT_REGION = "ua_content_region";
    private static final String KEY_CONTENT_MOVIESOURCE = "ua_content_moviesource";
    private static final String KEY_NUMBER_OF_CHARS = "ua_numberOfChars";
    private static final String KEY_PAGE_TYPE = "ua_pageType";

    //Event Ids
    private static final String ID_SUBSCRIBE = "KMWfdeLq";
    private static final String ID_OPENED_APP = "KRxAfcqm";

    private static final String ID_SWIPE_HOMEPAGE = "KRxDFi91";

    private static final String ID_POST_COMMENT = "KRxD5uPd";
    private static final String ID_POST_COMMENT_FAILED = "KRxEO5j8";

    private static final String ID_PUSH = "KRxBZuD8";

    public static void init(final Application application) {
        final KruxSegments kruxSegments = new KruxSegments() {
            @Override
            public final void getSegments(final String segments) {
                // The segments that the SDK delivers are saved to preferences as they arrive.
                PreferencesUtil.saveKruxSegments(application, segments);
            }
        };
        KruxEventAggregator.initialize(application, application.getString(R.string.krux_config_id), kruxSegments, false);
    }

    public static void trackEvent(final String category, final String action, final String label) {
        final Bundle eventParams = new Bundle();
        // An empty id means nothing is fired; only the Live, Social, Push Notification and
        // Algemeen cases set a real id.
        String eventId = "";
        //Page tags: these fire no event
        switch (category) {
            case "Navigeren_news24":
                eventId = "";
                break;
            case "search: Tappen op headline":
                switch(action) {
                    case "Navigeren_search":
                        eventId = "";
                        break;
                }
                break;
            case "Navigeren_portaal":
                switch(action) {
                    case "Portaal: Tappen op headline":
                        eventId = "";
                        break;
                }
                break;
            case "Navigeren_portaalpagina":
                switch(action) {
                    case "Startportaal: tappen op button":
                        eventId = "";
                        break;
                }
                break;
            case "Navigeren_fotos":
                switch(action) {
                    case "Nieuws in beeld: slideshow afspelen":
                    case "Nieuws in beeld: tappen op album":
                        eventId = "";
                        break;
                }
                break;
            case "Navigeren_artikels":
                switch(action) {
                    case "Swipe artikel":
                        eventId = "";
                        break;
                }
                break;
            // Matching uses the literal "%s", so the caller must pass the unformatted category and
            // action strings.
            case "Navigeren_Live_%s":
                switch(action) {
                    case "Live_%s: Swipen in caroussel":
                        eventId = ID_SWIPE_HOMEPAGE;
                        // The label is sent as "category", so the event carries the caller's
                        // label.
                        eventParams.putString("category", label);
                        break;
                }
                break;
            case "Social":
                switch (action) {
                    case "Comments: commentaar posten":
                        eventId = ID_POST_COMMENT;
                        break;
                    case "Comments: commentaar posten mislukt":
                        eventId = ID_POST_COMMENT_FAILED;
                        break;
                }
                break;
            case "Push Notification":
                switch (action) {
                    case "Article Opened":
                        eventId = ID_PUSH;
                        eventParams.putString("title", label);
                        break;
                }
                break;
            case "Algemeen":
                switch(action) {
                    case "Start app":
                        eventId = ID_OPENED_APP;
                        eventParams.putString("device", label);
                        break;
                    case "Zoeken":
                        // Searches fire the ID_SUBSCRIBE event, with the query stored as "search".
                        eventId = ID_SUBSCRIBE;
                        eventParams.putString("search", label);
                        break;
                }
                break;
        }
        // Category and action pairs that match no case keep the empty id, so no event is fired for
        // them.
        if (!TextUtils.isEmpty(eventId)) {
            KruxEventAggregator.fireEvent(eventId, eventParams);
        }
    }

    public static void trackPage(final String location) {
        final Bundle bundle = getPageAttributes();
        bundle.putString(KEY_PAGE_TYPE, "home");
        KruxEventAggregator.trackPageView(location, bundle, getUserAttributes());
    }

    public static void trackArticlePage(final DetailArticle article, final String franchise, final String section, final String category, final Context context) {
        if (article == null) {
            return;
        }
        // A null franchise or section shows up as the text "null" in the location.
        final String location = franchise + "/" + section;
        final Bundle bundle = getPageAttributes();
        bundle.putString(KEY_AUTHOR, article.getCredit());
        if (article.getPublicationDate() != null) {
            bundle.putLong(KEY_PUBLICATION_DATE, article.getPublicationDate().getTime());
        }
        if (article.getId() != null) {
            // Optional fields are added only when they are present, so absent keys are left out
            // rather than sent as empty values.
            bundle.putLong(KEY_CONTENT_ID, article.getId());
        }
        if (article.getCategory() != null) {
            bundle.putString(KEY_NAVIGATION, article.getCategory());
        }
        if (article.getCategoryId() != null) {
            bundle.putLong(KEY_NAVIGATION_ID, article.getCategoryId());
        }
        if (category != null) {
            // The path is prefixed with the brand, for example "trouw|sport".
            bundle.putString(KEY_NAVIGATION_PATH, "trouw|" + category);
        }

        final ArticleMetaData articleMetaData = article.getMetaData();
        if (articleMetaData != null) {
            if (articleMetaData.getMovieSource() != null) {
                bundle.putString(KEY_CONTENT_MOVIESOURCE, articleMetaData.getMovieSource());
            }
            if (articleMetaData.getRegion() != null) {
                bundle.putString(KEY_CONTENT_REGION, articleMetaData.getRegion());
            }
            // The length is always included whenever metadata exists, even if it is zero.
            bundle.putInt(KEY_NUMBER_OF_CHARS, articleMetaData.getLength());
        }
        bundle.putString(KEY_PAGE_TYPE, "detail");
        KruxEventAggregator.trackPageView(location, bundle, getUserAttributes());
    }

    private static Bundle getUserAttributes() {
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_ACCESS_TYPE, "FREE");
        return bundle;
    }

    private static Bundle getPageAttributes() {
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_BRAND_ID, "trouw");
        return bundle;
    }
}
