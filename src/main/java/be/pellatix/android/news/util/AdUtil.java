package be.pellatix.android.news.util;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.regio.DPPSite;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.regex.Pattern;

/**
 * AdUtil assist in creating and setting up AdViews.
 */
public abstract class AdUtil {
    /**
     * Height for a regular advertisement.
     */
    protected static final int AD_HEIGHT_NORMAL = 100;

    /**
     * Height for a small advertisement.
     */
    protected static final int AD_HEIGHT_SMALL = 50;

    /**
     * Height for a large advertisement.
     */
    protected static final int AD_HEIGHT_LARGE = 250;

    /**
     * Height for an extra large advertisement.
     */
    protected static final int AD_HEIGHT_XL = 480;

    /**
     * Width for an advertisement.
     */
    protected static final int AD_WIDTH = 320;

    /**
     * Smaller width for an advertisement.
     */
    protected static final int AD_WIDTH_SMALL = 300;

    /**
     * Everything outside letters, digits, the accented e and ! . * / _ - is stripped; the trailing
     * * lets the pattern also match empty runs, which replaceAll treats as removing nothing.
     */
    protected static final Pattern INVALID_ADUNIT_CHARS = Pattern.compile("[^a-zA-Z\u00e8!0-9.*/_-]*");
    /**
     * Collapses dash runs that are left once invalid characters are stripped, for example "a--b"
     * becomes "a-b".
     */
    protected static final Pattern MULTIPLE_DASH = Pattern.compile("-+");
    /**
     * Collapses slash runs produced when empty path segments meet, for example "//trouw" becomes
     * "/trouw".
     */
    protected static final Pattern MULTIPLE_BACKSLASH = Pattern.compile("/+");
    /**
     * Whitespace runs become a single underscore before the invalid-character pass, so spaces
     * survive as "_" rather than being removed.
     */
    protected static final Pattern WHITESPACE = Pattern.compile("\\s+");

    public static final String POSITION_LEADER1 = "leader1";
    public static final String LEGACY_POSITION_MOBILE1 = "mobile1";

    public static final String POSITION_IMU1 = "imu1";
    public static final String LEGACY_POSITION_MOBILE2 = "mobile2";

    public static final String POSITION_IMU2 = "imu2";
    public static final String LEGACY_POSITION_MOBILE3 = "mobile3";

    public static final String LEGACY_POSITION_MOBILE4 = "mobile4";

    public static final String LEGACY_POSITION_MOBILE5 = "mobile5";

    public static final String AD_ARTICLE = "article";
    public static final String AD_HOME = "home";
    public static final String AD_24 = "24";
    public static final String AD_PHOTO_ALBUM = "photoalbum";
    public static final String AD_REGION = "regio";

    protected static final String POSITION_KEY = "positie";
    protected static final String DEVICE_ID = "deviceid";

    protected AdUtil() {
    }

    /**
     * Always returns the old-spec singleton; the splash interstitial methods of both subclasses
     * call this, so their ad unit ids follow the old-spec format.
     */
    public static AdUtil getInstance() {
        return AdUtilOldSpec.getInstance();
    }

    /**
     * Create a new AdView, based on the specified params and return it.
     *
     * @param context  the application or activity context
     * @param adType   the type of ad (article / 24 / home)
     * @param category the article or menu category
     * @param channel  the parent menu category of the active article
     * @param position the position (mobile1, mobile2, ...)
     * @return a created AdView
     */
    protected abstract PublisherAdView createAdView(final Context context, final String adType,
                                                    final String category, final String channel, final String position);

    /**
     * Create a new AdView for an article, based on the specified params and return it.
     *
     * @param context  the application or activity context
     * @param article  the article
     * @param position the position (mobile1, mobile2, ...)
     * @return a created AdView
     */
    public PublisherAdView createArticleAdView(final Context context, final DetailArticle article, final String position) {
        // Channel and category are taken from the article's navigation path by the subclass; the
        // article is also passed on so request targeting can use its fields.
        final String channel = getChannel(article);
        final String category = getCategory(article);
        return createAdView(context, AD_ARTICLE, category, channel, position, article.isRegional(), article);
    }

    /**
     * Create a new AdView for the feed of 24.
     *
     * @param context  the application or activity context
     * @param position the position (mobile1, mobile2, ...)
     * @param news     the 24 feed item
     * @return the AdView
     */
    public abstract PublisherAdView create24FeedAdView(final Context context, final String position, News24 news);

    /**
     * Create a new AdView for the home feed of the app.
     *
     * @param context  the application or activity context
     * @param channel  the ad channel
     * @param position the ad position
     * @return the AdView
     */
    public PublisherAdView createHomeAdView(Context context, String channel, String position) {
        // Home ads are never regional and have no category.
        return createAdView(context, AD_HOME, null, channel, position, false);
    }

    /**
     * Create a new AdView for the photo album activity.
     *
     * @param context  the application or activity context
     * @param position position (mobile1, mobile2, ...)
     * @return the AdView
     */
    public PublisherAdView createPhotoAlbumAdView(final Context context, final String position) {
        // Photo album ads carry only the channel; the adType and category are null and are skipped
        // when building the ad unit id.
        return createAdView(context, null, null, AD_PHOTO_ALBUM, position);
    }

    /**
     * Create a new AdView for a DPPSite, based on the specified params and return it.
     *
     * @param context  the current activity context
     * @param adType   the type of ad
     * @param position the ad position
     * @param site     the feed site. Might be null.
     * @param article  the detail article. Might be null.
     * @return the AdView, or null
     */
    public abstract PublisherAdView createRegionalAdView(Context context, String adType, String position, DPPSite site,
                                                         DetailArticle article);

    /**
     * Create a new AdView, based on the specified params and return it.
     *
     * @param context  the application or activity context
     * @param adType   the type of ad
     * @param category the article or menu category
     * @param channel  the channel the ad is targeted for
     * @param position the position (mobile1, mobile2, ...)
     * @param regioAd  whether or not this ad is regional
     * @return a created AdView
     */
    public PublisherAdView createAdView(final Context context, final String adType, final String category,
                                        final String channel, final String position, final boolean regioAd) {
        return createAdView(context, adType, category, channel, position, regioAd, null);
    }

    /**
     * Create a new AdView, based on the specified params and return it.
     *
     * @param context  the application or activity context
     * @param adType   the type of ad (article / 24 / home / ...)
     * @param category the article or menu category
     * @param channel  the parent section of the active article
     * @param position the position (mobile1, mobile2, ...)
     * @param regioAd  whether or not this ad is regional
     * @param article  the article for which to create the ad view. Might be null.
     * @return the AdView
     */
    protected PublisherAdView createAdView(final Context context, String adType,
                                           final String category, final String channel, final String position,
                                           final boolean regioAd, DetailArticle article) {
        // A null context falls back to the current activity held by AppState.
        final Context ctx = getActivityContext(context);

        // An unknown position yields an empty size array, not null.
        final AdSize[] sizes = getAdSizes(position);
        // Sizes and unit id are computed before the view exists; a null id means no settings were
        // available.
        String tag = getAdUnitId(adType, category, channel, regioAd, article);

        // Create the ad view and make it bound to the correct dimensions and
        // ID.
        final PublisherAdView publisherAdView = new PublisherAdView(ctx);
        publisherAdView.setAdSizes(sizes);
        publisherAdView.setAdUnitId(tag);

        // Without an ad unit id no request is made; the view is still returned, empty, so callers
        // can add it to a layout without a null check.
        if (tag != null) {
            publisherAdView.loadAd(getPublisherAdRequest(ctx, position, PreferencesUtil.getAdvertisingId(ctx), tag,
                    sizes, article));
        }

        return publisherAdView;
    }

    /**
     * Returns the given context, or the current activity when it is null; the result may still be
     * null if no activity is current.
     */
    private Context getActivityContext(Context context) {
        return context == null ? AppState.getInstance().getCurrentActivity() : context;
    }

    protected abstract PublisherAdRequest getPublisherAdRequest(Context ctx, String position, String advertisingId,
                                                                String adUnitId, AdSize[] sizes, DetailArticle article);

    @VisibleForTesting
    String getAdUnitId(String adType, String category, String channel, boolean regional, DetailArticle article) {
        // By default the article is ignored; subclasses may override this to take targeting from
        // it.
        return getAdUnitId(adType, category, channel, regional);
    }

    /**
     * Returns the applicable ad sizes for the specified ad position.
     *
     * @param position the ad position
     * @return the ad sizes
     */
    protected abstract AdSize[] getAdSizes(String position);

    /**
     * generate dfp ad unit id
     *
     * @param adType   ad type: home | 24 | article | ...
     * @param category section of site
     * @param channel  channel section of ad
     * @param regional regional ad or not
     * @return ad unit id
     */
    @VisibleForTesting
    abstract String getAdUnitId(final String adType, final String category, final String channel, final boolean regional);

    protected abstract String getChannel(DetailArticle article);

    protected abstract String getCategory(DetailArticle article);

    /**
     * Normalises an ad unit id: whitespace becomes underscores, invalid characters are removed,
     * repeated dashes and slashes are collapsed and the result is lower-cased.
     */
    @VisibleForTesting
    String normalise(String str) {
        // The order matters: whitespace must become "_" before the invalid-character pass, or it
        // would be deleted; collapsing runs comes after removal so newly adjacent dashes and
        // slashes merge.
        String normalised = WHITESPACE.matcher(str).replaceAll("_");
        normalised = INVALID_ADUNIT_CHARS.matcher(normalised).replaceAll("");
        normalised = MULTIPLE_DASH.matcher(normalised).replaceAll("-");
        normalised = MULTIPLE_BACKSLASH.matcher(normalised).replaceAll("/");
        // Lower-casing comes last; the pattern keeps upper-case letters, so they survive until
        // this step.
        return normalised.toLowerCase();
    }

    /**
     * Extract the publication name from the specified URL.
     *
     * @param url a non-null url
     * @return the publication name. Never null.
     */
    public static String extractPublicationName(@NonNull String url) {
        String publicationName;
        // Matches "/<digits>/<letters>/", for example "/12/news/" gives "news": the trailing slash
        // is dropped and the last segment is kept.
        if (Pattern.matches("/\\d*/\\p{Alpha}*/", url)) {
            // URL to news
            publicationName = url.substring(0, url.length() - 1);
            int lastSlashIndex = publicationName.lastIndexOf("/");
            publicationName = publicationName.substring(lastSlashIndex + 1);
        } else if (Pattern.matches("/\\d*/[\\p{Alpha}\\p{Punct}]*/\\p{Alpha}*/[\\p{Alpha}\\p{Punct}]*/", url)) {
            // URL to articles
            publicationName = url.substring(0, url.length() - 1);
            int lastSlashIndex = publicationName.lastIndexOf("/");
            int lastDotIndex = publicationName.lastIndexOf(".");
            // The name ends at the last dot of the last segment; if the segment has none, the
            // whole segment is kept.
            publicationName = publicationName.substring(lastSlashIndex + 1,
                    lastDotIndex > lastSlashIndex ? lastDotIndex : publicationName.length());
        } else {
            // URL to subpages
            publicationName = url.substring(1);
            int firstSlashIndex = publicationName.indexOf("/");
            // Without a second slash, indexOf returns -1 and the whole remainder is kept.
            publicationName = publicationName.substring(firstSlashIndex + 1);
            if (publicationName.contains("/")) {
                int firstEndSlashIndex = publicationName.indexOf("/");
                publicationName = publicationName.substring(0, firstEndSlashIndex);
            }
        }
        return publicationName;
    }

    @VisibleForTesting
    Settings getSettings() {
        // Kept as an instance method so tests can replace the settings source.
        return AppConfig.getSettings();
    }

    /**
     * get PublisherInterstitialAd for splash screen
     */
    public abstract PublisherInterstitialAd getSplashInterstitial(Context ctx, String adId);
}
