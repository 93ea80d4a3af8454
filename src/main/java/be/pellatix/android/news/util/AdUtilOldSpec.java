package be.pellatix.android.news.util;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.regio.DPPSite;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

/**
 * Ad spec that builds flat unit ids of the form root + "android/" + adType[_category]; it never
 * makes regional ads.
 */
public class AdUtilOldSpec extends AdUtil {

    public static final String POSITION_SPLASH = "splash1";
    private static AdUtilOldSpec instance;

    @VisibleForTesting
    AdUtilOldSpec() {

    }

    public static AdUtilOldSpec getInstance() {
        if (null == instance) {
            instance = new AdUtilOldSpec();
        }
        return instance;
    }

    @Override
    public PublisherAdView createAdView(Context context, String adType, String category, String channel, String position) {
        return createAdView(context, adType, category, channel, position, false);
    }

    // Regional ads are not supported by this spec, so regional is always false
    @Override
    public PublisherAdView createAdView(Context context, String adType, String category, String channel, String position, boolean regional, DetailArticle article) {
        // Regional ads are not supported by this spec, so the regional flag is forced to false for
        // every caller.
        return super.createAdView(context, adType, category, channel, position, false, article);
    }

    @Override
    public PublisherAdRequest getPublisherAdRequest(Context context, String position, String advertisingId, String adUnitId, AdSize[] sizes, DetailArticle article) {
        final Bundle extras = new Bundle();
        extras.putString(POSITION_KEY, position);
        extras.putString(DEVICE_ID, advertisingId);
        AdMobExtras admobExtras = new AdMobExtras(extras);
        // Only the position, the device id and the segment targeting are sent; the unit id, sizes
        // and article are not used.
        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

        builder //
                .addNetworkExtras(admobExtras) //
                .addCustomTargeting("ksg", PreferencesUtil.getKruxSegments(context)) //
        ;

        return builder.build();
    }

    @Override
    protected AdSize[] getAdSizes(String position) {
        AdSize[] sizes;
        switch (position) {

            case LEGACY_POSITION_MOBILE2:
            case LEGACY_POSITION_MOBILE3:
            case LEGACY_POSITION_MOBILE5:
            case POSITION_IMU1:
            case POSITION_IMU2:
                sizes = new AdSize[]{        //
                        new AdSize(AD_WIDTH_SMALL, AD_HEIGHT_LARGE), //
                        new AdSize(AD_WIDTH, AD_HEIGHT_SMALL), //
                        new AdSize(AD_WIDTH, AD_HEIGHT_NORMAL), //
                        new AdSize(AD_WIDTH, AD_HEIGHT_LARGE), //
                        new AdSize(AD_WIDTH, AD_HEIGHT_XL) //
                };
                break;

            case LEGACY_POSITION_MOBILE1:
            case LEGACY_POSITION_MOBILE4:
            case POSITION_LEADER1:
                sizes = new AdSize[]{        //
                        new AdSize(AD_WIDTH, AD_HEIGHT_SMALL), //
                        new AdSize(AD_WIDTH, AD_HEIGHT_NORMAL) //
                };
                break;

            case POSITION_SPLASH: // Splash interstitial
                sizes = new AdSize[]{
                        new AdSize(AD_WIDTH, AD_HEIGHT_XL), //
                };
                break;

            default: // No known position: no ad sizes
                sizes = new AdSize[0];
                break;

        }

        return sizes;
    }

    /**
     * Create the correct dfp advertisement ID.
     *
     * @return correct ad ID, or null without settings
     */
    @VisibleForTesting
    @Override
    public String getAdUnitId(String adType, String category, String channel, boolean regional) {
        Settings settings = getSettings();
        if (settings == null)
            return null;
        final String dfpUnitIdRoot = settings.getDfpUnitIdRoot();
        String tag;
        // Set the correct tag
        tag = (TextUtils.isEmpty(dfpUnitIdRoot) ? "" : dfpUnitIdRoot) //
                + "android/" + adType;
        if (!TextUtils.isEmpty(category)) {
            // The category is appended with "_" rather than as a path segment, for example
            // "article_sport"; the channel is not used.
            tag += "_" + category;
        }
        return normalise(tag);
    }

    @Override
    protected String getCategory(DetailArticle article) {
        String category = null;
        if (article.getNavPathKeys() != null) {
            final int sectionPos = 2;
            // Index 2 is read only when the path has at least three keys; otherwise the result is
            // null.
            if (article.getNavPathKeys().size() >= 2) {
                if (article.getNavPathKeys().size() >= 3) {
                    category = article.getNavPathKeys().get(sectionPos);
                }
            }
        }
        return category;
    }

    @Override
    protected String getChannel(DetailArticle article) {
        String channel = null;
        if (article.getNavPathKeys() != null) {
            final int channelPos = 1;
            if (article.getNavPathKeys().size() >= 2) {
                channel = article.getNavPathKeys().get(channelPos);
            }
        }
        return channel;
    }

    /**
     * Create a new AdView for the feed of 24.
     *
     * @param context  the application or activity context
     * @param position the position (mobile1, mobile2, ...)
     * @param news     the 24 feed item
     * @return the AdView
     */
    @Override
    public PublisherAdView create24FeedAdView(final Context context, String position, News24 news) {
        // The navigation value is used as both the category and the channel; only the category
        // reaches the ad unit id.
        return createAdView(context, AD_24, news.getNavigation(), news.getNavigation(), position);
    }

    @Override
    public PublisherAdView createRegionalAdView(Context context, String adType, String position, DPPSite site, DetailArticle article) {
        // The site and article are ignored; every regional request is built as the same fixed
        // regio ad.
        return createAdView(context, AD_REGION, "", "regio", position);
    }

    @Override
    public PublisherInterstitialAd getSplashInterstitial(Context ctx, String splashAdUnit) {
        PublisherInterstitialAd interstitialAppAd = new PublisherInterstitialAd(ctx);
        // The channel passed here is ignored by this spec's getAdUnitId; a null unit name yields
        // "...android/null".
        String adUnitId = AdUtil.getInstance().getAdUnitId(splashAdUnit, null, AD_HOME, false);
        final String advertisingId = PreferencesUtil.getAdvertisingId(ctx);
        interstitialAppAd.setAdUnitId(adUnitId);
        interstitialAppAd.loadAd(getPublisherAdRequest(ctx, POSITION_SPLASH, advertisingId, adUnitId, null, null));
        return interstitialAppAd;
    }

}
