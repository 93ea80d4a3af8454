package be.pellatix.android.news.util;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import be.pellatix.android.news.model.News24;
import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.article.Node;
import be.pellatix.android.news.model.regio.DPPSite;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad spec that builds hierarchical unit ids of the form
 * /root/trouw/edition/channel/category/adType and sends detailed custom targeting.
 */
public class AdUtilNewSpec extends AdUtil {

    public static final String POSITION_SPLASH = "splash1";
    private static AdUtilNewSpec instance;

    // Channel mappings as {navigation key, ad channel}
    private String[][] channelMappingsDutch =
            new String[][]{
                    {"vrouw", "nina"},
                    {"show", "showbizz"},
                    {"ikanaal", "ihln"},
            };

    private String[][] channelMappingsFrench =
            new String[][]{
                    {"vrouw", "nina"},
                    {"show", "showbiz"},
                    {"ikanaal", "i7sur7"},
                    {"planet", "plan\u00e8te"},
            };

    @VisibleForTesting
    AdUtilNewSpec() {
    }

    public static AdUtilNewSpec getInstance() {
        if (null == instance) {
            instance = new AdUtilNewSpec();
        }
        return instance;
    }

    @Override
    public PublisherAdView createAdView(Context context, String adType, String category, String channel, String position) {
        // Ads whose adType is the regio type are treated as regional.
        return createAdView(context, adType, category, channel, position, AD_REGION.equals(adType));
    }

    @Override
    public PublisherAdRequest getPublisherAdRequest(Context context, String position, String advertisingId, String adUnitId, AdSize[] sizes, DetailArticle article) {
        final Bundle extras = new Bundle();
        extras.putString(POSITION_KEY, position);
        extras.putString(DEVICE_ID, advertisingId);
        AdMobExtras admobExtras = new AdMobExtras(extras);

        PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder() //
                .addNetworkExtras(admobExtras) //
                .addCustomTargeting("ksg", PreferencesUtil.getKruxSegments(context)) //
                .addCustomTargeting("tag", adUnitId) //
                .addCustomTargeting("size", getAdSizesString(sizes, ',')) //
                .addCustomTargeting("formaat", getAdSizesString(sizes, 'x')) //
                .addCustomTargeting("slot", "div-gpt-ad-" + position);

        // Article targeting is added only for article ads; splash and feed ads pass null.
        if (article != null) {
            builder.addCustomTargeting("comptype", article.getCompType())
                    .addCustomTargeting("pagetype", article.getPageType())
                    .addCustomTargeting("inread", Boolean.toString(article.getInread()));
            if(article.getId()!=null){
                builder.addCustomTargeting("compid",article.getId().toString());
            }
            if(article.getCategoryId()!=null){
                builder.addCustomTargeting("dossier",article.getCategoryId().toString());
            }
            if (article.getNodesList() != null) {
                List<String> nodesIds = new ArrayList<>();
                List<String> nodesLabels = new ArrayList<>();
                // Ids and labels are collected in the same order, so the two joined lists line up
                // position by position.
                for (Node node : article.getNodesList()) {
                    nodesIds.add(Integer.toString(node.getId()));
                    nodesLabels.add(node.getTitle());
                }
                if (!nodesIds.isEmpty()) {
                    builder.addCustomTargeting("node", StringUtils.join(nodesIds, ","));
                }
                if (!nodesLabels.isEmpty()) {
                    builder.addCustomTargeting("nodelabels", StringUtils.join(nodesLabels, ","));
                }
            }
        }
        return builder.build();
    }

    String getAdSizesString(AdSize[] sizes, char splitChar) {
        // Splash requests pass null sizes, which gives an empty string.
        if (sizes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sizes.length; ++i) {
            if (i > 0) {
                sb.append(",");
            }
            AdSize adSize = sizes[i];
            sb.append(adSize.getWidth()).append(splitChar).append(adSize.getHeight());
        }
        return sb.toString();
    }

    @Override
    protected AdSize[] getAdSizes(String position) {
        AdSize[] sizes;
        // The position must not be null: a switch on a null String throws NullPointerException.
        switch (position) {

            case LEGACY_POSITION_MOBILE2:
            case LEGACY_POSITION_MOBILE3:
            case LEGACY_POSITION_MOBILE5:
            case POSITION_IMU1:
            case POSITION_IMU2:
                // The order is the order of preference sent to the ad view.
                sizes = new AdSize[]{        //
                        new AdSize(AD_WIDTH, AD_HEIGHT_LARGE),              // 320 x 250
                        new AdSize(AD_WIDTH_SMALL, AD_HEIGHT_LARGE),        // 300 x 250
                        new AdSize(AD_WIDTH, AD_HEIGHT_XL),                 // 320 x 480
                };
                break;

            case LEGACY_POSITION_MOBILE1:
            case LEGACY_POSITION_MOBILE4:
            case POSITION_LEADER1:
                sizes = new AdSize[]{        //
                        new AdSize(AD_WIDTH, AD_HEIGHT_SMALL),  // 320 x 50
                        new AdSize(AD_WIDTH, AD_HEIGHT_NORMAL)  // 320 x 100
                };
                break;

            case POSITION_SPLASH: // Splash interstitial
                sizes = new AdSize[]{
                        new AdSize(AD_WIDTH, AD_HEIGHT_XL),  // 320 x 480
                };
                break;

            default: // No known position: no ad sizes
                sizes = new AdSize[0];
                break;

        }

        return sizes;
    }

    /**
     * Create the correct ad unit ID:
     *
     * -> /dfproot/trouw/edition/channel/category/adType
     *
     * @return correct ad unit ID, or null without settings
     */
    @VisibleForTesting
    @Override
    public String getAdUnitId(final String adType,
                              final String category,
                              final String channel,
                              final boolean regional) {
        Settings settings = getSettings();
        if (settings == null)
            return null;

        final String dfpUnitIdRoot = settings.getDfpUnitIdRoot();
        final StringBuilder buffer = new StringBuilder();
        // Only the first path segment of the configured root is used, for example "/1234/x/y"
        // gives "/1234". If the root has no second slash, indexOf returns -1 and substring throws.
        if (!TextUtils.isEmpty(dfpUnitIdRoot)) {
            String tmp = dfpUnitIdRoot;
            if (tmp.startsWith("/"))
                tmp = tmp.substring(1);

            // This comparison always holds, so the development network branch is never taken.
            if ("release".toLowerCase().equals("release")) {
                buffer.append("/").append(tmp.substring(0, tmp.indexOf("/")));
            } else {
                buffer.append("/DFP_DEV_NETWORK_CODE");
            }
        }

        // The replace target never occurs in this edition, so regional ads keep the same edition.
        String edition = "tr.mobile-android";
        if (regional) {
            edition = edition.replace("hln.mobile", "regio.mobile");
        }
        buffer.append("/trouw/").append(edition);

        if (!TextUtils.isEmpty(channel)) {
            buffer.append("/").append(channel);
        }

        if (!TextUtils.isEmpty(category)) {
            buffer.append("/").append(category);
        }
        if (!TextUtils.isEmpty(adType)) {
            buffer.append("/").append(adType);
        }
        // Segments that are null or empty are skipped, so no empty segments are added; normalise
        // still collapses any repeated slashes.
        return normalise(buffer.toString());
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
    @Override
    public PublisherAdView createRegionalAdView(Context context, String adType, String position, DPPSite site,
                                                DetailArticle article) {
        // With neither a site nor an article there is nothing to target, so no view is built and
        // null is returned.
        if (site == null && article == null) {
            return null;
        }

        String category = "";
        String channel = "";

        if (site != null) {
            category = site.getName();
            channel = site.getRegionCode();
        }

        // The article is passed on so that its city and region can replace the site's values.
        return createAdView(context, adType, category, channel, position, true, article);
    }

    @Override
    String getAdUnitId(String adType, String category, String channel, boolean regioAd, DetailArticle article) {
        String city = category;
        // The article's city and region replace the given category and channel only when both are
        // present; a partial pair leaves the inputs unchanged.
        if (regioAd && article != null && article.getCityName() != null && article.getRegionCode() != null) {
            city = article.getCityName();
            channel = article.getRegionCode();
        }
        return getAdUnitId(adType, city, channel, regioAd);
    }

    @Override
    protected String getChannel(DetailArticle article) {
        String channelName = null;
        final List<String> navPathKeys = article.getNavPathKeys();
        // Index 1 of the navigation path is the channel; a path that is shorter or missing falls
        // back to the home channel.
        if (navPathKeys != null && navPathKeys.size() >= 2) {
            final int channelPos = 1;
            channelName = mapChannel(navPathKeys.get(channelPos));
        } else {
            channelName = AD_HOME;
        }
        return channelName;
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
        String channel = null;

        String category = news.getNavigation();

        // Domestic and foreign feed items are grouped under the news channel; other items have no
        // channel.
        if ("binnenland".equalsIgnoreCase(category) || "buitenland".equalsIgnoreCase(category)) {
            channel = "nieuws";
        }

        // The condition compares two constant strings and is always false, so the category is
        // never rewritten.
        if ("trouw".equals("7s7") && "you".equalsIgnoreCase(category)) {
            category = "femme";
        }

        return createAdView(context, AD_HOME, category, channel, position);
    }

    private String mapChannel(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        // Always selects the Dutch mappings, since the constants compared never match.
        String[][] mappings = "trouw".equals("7s7") ? channelMappingsFrench : channelMappingsDutch;

        for (String[] kv : mappings) {
            if (str.equalsIgnoreCase(kv[0])) {
                return kv[1];
            }
        }
        return str;
    }

    @Override
    protected String getCategory(DetailArticle article) {
        String category;
        final List<String> navPathKeys = article.getNavPathKeys();
        // Index 2 of the navigation path is the category; a shorter or missing path gives an empty
        // category, so it is skipped in the ad unit id.
        if (navPathKeys == null || navPathKeys.size() < 3) {
            category = "";
        } else if (navPathKeys.get(2).equalsIgnoreCase("hln-joepie")) {
            category = "joepie";
        } else {
            category = navPathKeys.get(2);
            if ("belgie".equalsIgnoreCase(category)) {
                category = "binnenland";
            }
        }
        return category;
    }


    @Override
    public PublisherInterstitialAd getSplashInterstitial(Context ctx, final String adSplashUnit) {
        PublisherInterstitialAd interstitialAppAd = new PublisherInterstitialAd(ctx);

        // A null or blank unit name falls back to "splash".
        final String splashAdUnit = adSplashUnit == null || adSplashUnit.trim().isEmpty()
                ? "splash"
                : adSplashUnit;

        // The id is built through the shared getInstance, which returns the old spec, so its
        // format differs from this class's own getAdUnitId.
        String adUnitId = AdUtil.getInstance().getAdUnitId(splashAdUnit, null, null, false);
        final String advertisingId = PreferencesUtil.getAdvertisingId(ctx);
        interstitialAppAd.setAdUnitId(adUnitId);
        interstitialAppAd.loadAd(getPublisherAdRequest(ctx, POSITION_SPLASH, advertisingId, adUnitId, null, null));
        return interstitialAppAd;
    }


    @Override
    public PublisherAdView createHomeAdView(Context context, String channel, String position) {
        String category=null;
        // The condition is always false, so the football remapping never runs and the category
        // stays null.
        if("trouw".equals("7s7")){
            if(channel!=null && channel.equalsIgnoreCase("FOOTBALL")){
                category="football";
                channel = "sports";
            }
        }

        return createAdView(context, AD_HOME, category, channel, position, false);
    }

}
