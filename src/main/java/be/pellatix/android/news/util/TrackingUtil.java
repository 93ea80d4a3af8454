package be.pellatix.android.news.util;

import android.app.Application;
import android.content.Context;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.regio.DPPSite;

/**
 * Fans each screen view or event out to several analytics back ends (ComScore, CIM, Krux and
 * Google Analytics), so one call here reaches all of them.
 */
public class TrackingUtil {
    private static final String PAGE_HOME = "home";
    private static final String PAGE_REGION_HOME = "news/home";
    private static final String PAGE_LIVE_HOME = "live/home";
    private static final String PAGE_REGION_DETAIL = "news/detail";
    private static final String PAGE_EDITORS_DETAIL = "redactie/detail";
    private static final String PAGE_UGC_HOME = "ugc/home";
    private static final String PAGE_UGC_LIST_AUTHOR = "ugc/list";
    private static final String PAGE_UGC_DETAIL = "ugc/detail";
    private static final String PAGE_NEWS_24 = "news24";
    private static final String PAGE_PHOTO_ALBUMS = "photoalbums";
    private static final String PAGE_PHOTO_ALBUMS_DETAIL = "photoalbums/detail";
    private static final String PAGE_DETAIL = "detail";
    private static final String PAGE_MOST_READ_DETAIL = "meestgelezen/detail";
    private static final String PAGE_SETTINGS = "settings";
    private static final String PAGE_COMMENTS = "comments";
    private static final String PAGE_SPLASH = "splash";
    private static final String PAGE_SEARCH = "search";
    private static final String PAGE_UPLOAD = "ugc/manage";

    public static final String GA_EVENT_PORTAL_TAP_HEADLINE_CATEGORY = "Navigeren_portaal";
    public static final String GA_EVENT_PORTAL_TAP_HEADLINE_ACTION = "Portaal: Tappen op headline";
    public static final String GA_EVENT_SEARCH_TAP_HEADLINE_CATEGORY = "search: Tappen op headline";
    public static final String GA_EVENT_SEARCH_TAP_HEADLINE_ACTION = "Navigeren_search";
    public static final String GA_EVENT_ARTICLE_SWIPE_CATEGORY = "Navigeren_artikels";
    public static final String GA_EVENT_ARTICLE_SWIPE_ACTION = "Swipe artikel";
    /**
     * Holds a %s placeholder and is meant for the trackEvent overload that takes a substitute.
     */
    public static final String GA_EVENT_ARTICLE_SWIPE_LIVE_CATEGORY = "Navigeren_Live_%s";
    public static final String GA_EVENT_ARTICLE_SWIPE_LIVE_ACTION = "Live_%s: Swipen in caroussel";
    public static final String GA_EVENT_SLIDESHOW_CATEGORY = "Navigeren_fotos";
    public static final String GA_EVENT_TAP_SLIDESHOW_ACTION = "Nieuws in beeld: tappen op album";
    public static final String GA_EVENT_PLAY_SLIDESHOW_ACTION = "Nieuws in beeld: slideshow afspelen";
    public static final String GA_EVENT_POST_COMMENT_CATEGORY = "Social";
    public static final String GA_EVENT_POST_COMMENT_ACTION = "Comments: commentaar posten";
    public static final String GA_EVENT_POST_COMMENT_FAILED_ACTION = "Comments: commentaar posten mislukt";
    public static final String GA_EVENT_NAVIGATE_24_CATEGORY = "Navigeren_news24";
    public static final String GA_EVENT_SEARCH_ACTION = "Zoeken";
    public static final String GA_EVENT_GENERAL_CATEGORY = "Algemeen";
    public static final String GA_EVENT_START_APP_ACTION = "Start app";
    public static final String GA_EVENT_TAP_PORTAL_BUTTON_ACTION = "Startportaal: tappen op button";
    public static final String GA_EVENT_TAP_PORTAL_BUTTON_CATEGORY = "Navigeren_portaalpagina";

    public static final String GA_EVENT_PUSH_OPEN_CATEGORY = "Push Notification";
    public static final String GA_EVENT_PUSH_OPEN_ACTION = "Article Opened";

    private static final String KEY_OTHER = "other";
    private static final String KEY_REGION = "regio";
    private static final String KEY_TOP_10 = "top10";
    private static final String KEY_TODAY = "vandaag";

    private static final String TYPE_ARTICLE = "article";
    private static final String TYPE_UNKNOWN = "";
    private static final String TYPE_INDEX = "index";

    /**
     * Must run before any send or track method so that each back end is set up; the CIM identifier
     * and language come from string resources.
     */
    public static void init(Application application) {
        CimUtil.init(application.getString(R.string.cim_identifier), application.getString(R.string.language));
        ComScoreUtil.init(application);
        KruxUtil.init(application);
    }

    public static void setAdvertisingIds(Application application, String userId, String devicedId) {
        ComScoreUtil.setAdvertisingIds(application, userId, devicedId);
    }

    /**
     * The splash screen goes only to CIM, not to ComScore or Krux.
     */
    public static void sendScreenSplash(Context context) {
        CimUtil.sendCimData(context, KEY_OTHER, PAGE_SPLASH);
    }

    public static void sendScreenComments(Context context) {
        sendScreen(context, KEY_OTHER, PAGE_COMMENTS, TYPE_UNKNOWN, PAGE_COMMENTS, PAGE_COMMENTS);
    }

    public static void sendScreenSettings(Context context) {
        sendScreen(context, KEY_OTHER, PAGE_SETTINGS, TYPE_INDEX, PAGE_SETTINGS, TYPE_UNKNOWN);
    }

    public static void sendScreenSearch(Context context) {
        sendScreen(context, KEY_OTHER, PAGE_SEARCH, TYPE_INDEX, PAGE_SEARCH, TYPE_UNKNOWN);
    }

    public static void sendScreenPhotos(Context context, String siteKey) {
        sendScreen(context, siteKey, PAGE_PHOTO_ALBUMS, TYPE_INDEX, TYPE_INDEX, TYPE_UNKNOWN);
    }

    public static void sendScreenPhotoDetail(Context context, String siteKey, String title, String id) {
        sendScreen(context, siteKey, PAGE_PHOTO_ALBUMS_DETAIL, TYPE_ARTICLE, title, id);
    }

    public static void sendScreenPhotoSite(Context context, DPPSite site) {
        // The page name comes from DPPSite.getNameForCIM with a page suffix, so the key is
        // "regio/" followed by that name.
        sendScreen(context, KEY_REGION, DPPSite.getNameForCIM(site, PAGE_UGC_DETAIL), TYPE_ARTICLE, TYPE_ARTICLE, KEY_REGION);
    }

    public static void sendScreenArticleSite(Context context, DetailArticle article) {
        sendArticleScreen(context, article, KEY_REGION, DPPSite.getNameForCIM(article.getSiteName(), PAGE_REGION_DETAIL), KEY_REGION);
    }

    public static void sendScreenArticleTop10(Context context, String title, DetailArticle article) {
        sendArticleScreen(context, article, KEY_TOP_10, title, KEY_TOP_10);
    }

    public static void sendScreenArticle(Context context, DetailArticle article) {
        // The numeric category id becomes the site key, so the ComScore key looks like "12/detail"
        // for category id 12.
        sendArticleScreen(context, article, String.valueOf(article.getCategoryId()), PAGE_DETAIL, article.getCategory());
    }

    public static void sendScreenChannel(Context context, String siteKey, String title) {
        sendScreen(context, siteKey, PAGE_NEWS_24, TYPE_INDEX, TYPE_INDEX, title);
    }

    public static void sendScreenChannelToday(Context context) {
        sendScreen(context, KEY_TODAY, PAGE_NEWS_24, TYPE_INDEX, TYPE_INDEX, KEY_TODAY);
    }

    public static void sendScreenHome(Context context, String siteKey) {
        sendScreen(context, siteKey, PAGE_HOME, TYPE_INDEX, TYPE_INDEX, TYPE_UNKNOWN);
    }

    public static void sendScreenUpload(Context context, DPPSite site) {
        sendScreen(context, KEY_REGION, DPPSite.getNameForCIM(site, PAGE_UPLOAD), TYPE_INDEX, TYPE_INDEX, KEY_REGION);
    }

    public static void sendScreenLive(Context context, String site) {
        sendScreen(context, KEY_REGION, DPPSite.getNameForCIM(site, PAGE_LIVE_HOME), TYPE_INDEX, TYPE_INDEX, KEY_REGION);
    }

    public static void sendScreenNews(Context context, DPPSite site) {
        sendScreen(context, KEY_REGION, DPPSite.getNameForCIM(site, PAGE_REGION_HOME), TYPE_INDEX, TYPE_INDEX, KEY_REGION);
    }

    public static void sendScreenUgc(Context context, DPPSite site) {
        sendScreen(context, KEY_REGION, DPPSite.getNameForCIM(site, PAGE_UGC_HOME), TYPE_INDEX, TYPE_INDEX, KEY_REGION);
    }

    public static void sendScreenUgcUser(Context context, String username) {
        // The username is joined directly to "ugc/list" with no separator, so "jan" gives
        // "janugc/list".
        sendScreen(context, KEY_REGION, username + PAGE_UGC_LIST_AUTHOR, TYPE_INDEX, TYPE_INDEX, KEY_REGION);
    }

    //Google Analytics
    public static void trackEvent(String category, String action, String label, Context context) {
        GoogleAnalyticsUtil.trackEvent(category, action, label, context);
        KruxUtil.trackEvent(category, action, label);
    }

    /**
     * Google Analytics gets category and action with the substitute filled in. Krux gets the raw
     * templates, still holding %s.
     */
    public static void trackEvent(String category, String action, String label, String substitute, Context context) {
        GoogleAnalyticsUtil.trackEvent(String.format(category, substitute), String.format(action, substitute), label, context);
        KruxUtil.trackEvent(category, action, label);
    }

    /**
     * Unlike sendScreen, this always reports the article type and the article's own title, and
     * gives Krux the whole article rather than just the page key.
     */
    private static void sendArticleScreen(Context context, DetailArticle article, String site, String subKey, String keyword) {
        ComScoreUtil.sendScreen(context, site + "/" + subKey, TYPE_ARTICLE, article.getTitle(), keyword);
        CimUtil.sendCimData(context, site, subKey);
        KruxUtil.trackArticlePage(article, site, subKey, keyword, context);
    }

    private static void sendScreen(Context context, String key, String subKey, String type, String title, String keyword) {
        // ComScore and Krux get the joined "key/subKey" path, while CIM gets key and subKey
        // separately.
        String cpmKey = key + '/' + subKey;
        ComScoreUtil.sendScreen(context, cpmKey, type, title, keyword);
        CimUtil.sendCimData(context, key, subKey);
        KruxUtil.trackPage(cpmKey);
    }
}
