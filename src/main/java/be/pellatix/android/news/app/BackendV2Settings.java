package be.pellatix.android.news.app;

import android.content.Context;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.sso.SsoAction;

/**
 * Builds every backend URL from the base strings in resources, the application id and the app
 * config.
 */
public final class BackendV2Settings {

	/**
	 * Config and version config share the same path; getVersionConfigUrl returns the bare config
	 * path.
	 */
	private static final String PATH_CONFIG = "/config";
	private static final String PATH_VERSION_CONFIG = "/config";


    private static final String PATH_PHOTOS = "/images";
    private static final String PATH_BUTTONS = "/buttons";
    private static final String PATH_ICONS = "/icons";

	private static final String PATH_SITES = "/regio/sites";
	private static final String PATH_UGC = "/regio/ugc";

	private static final String PATH_CATEGORIES = "/regio/categories";

	private static final String PATH_SSO = "/sso";

	private static final String PATH_FOOTBALL = "/football";
	private static final String PATH_START_PAGE = "/startpages/root";

	private static final String PATH_PHOTO_ALBUMS = "/photoalbums";
	private static final String PATH_POLL = "/polls";

	private static final String PATH_TOP_NEWS = "/articles/top";

	private static final String PATH_LIVE_EVENTS = "/events";

	/**
	 * Public so callers can match the articles segment in URLs.
	 */
	public static final String ARTICLES = "articles";

	private static final String PATH_ARTICLES = "/" + ARTICLES;

	public static final String VERSION_CONFIG_ENDPOINT = "mobile";
	private static final String TEMPLATE = "template";
	private static final String RESOURCE = "resources";

	private static final String PATH_USER = "/user";
	private static final String PATH_ACCESS_TOKEN = "/user/accesstoken";

	private static final String PATH_GEO = "/config/geo";

    private static final String PATH_SETTINGS = "/config/settings";

	/**
	 * Sent as deviceType on config requests.
	 */
	private static final String OS_NAME = "ANDROID";

	/**
	 * Static URLs skip the application id, unlike getBaseUrl paths.
	 */
	public static String getPhotoUrl(String imageUrl, Context context) {
		return getBaseStaticUrl(PATH_PHOTOS, imageUrl, context);
	}

    public static String getButtonUrl(String buttonUrl, Context context) {
        return getBaseStaticUrl(PATH_BUTTONS, buttonUrl, context);
	}

	public static String getIconUrl(String icon, Context context) {
		// Icons sit under the publication folder, for example icons/publicationFolder/name.
		return getBaseStaticUrl(PATH_ICONS, "/" + context.getString(R.string.publicationFolder) + "/" + icon, context);
	}

	public static String getSettingsUrl(Context context) {
        return getBaseUrl(PATH_SETTINGS, context) + "?version=" + AppConfig.getAppVersion();
    }

	public static String getGeoSettingsUrl(Context context) {
		return getBaseUrl(PATH_GEO, context) + "?version=" + AppConfig.getAppVersion();
	}

	public static String getCategoriesUrl(Context context) {
		return getBaseUrl(PATH_CATEGORIES, context);
	}

	public static String getUgcPhotoDetailUrl(Context context, long photoId) {
		return getBaseUrl(PATH_UGC, context) + "/" + photoId + "?res=" + AppConfig.getRes();
	}

	public static String getUgcUrlForSite(long categoryId, long siteId, int offsetPhotos, Context context, int limit) {
		return getUgcUrl(categoryId, "siteId", siteId, offsetPhotos, limit, context);
	}

	public static String getUgcUrlForAuthor(long categoryId, long authorId, int offsetPhotos, int limit, Context context) {
		return getUgcUrl(categoryId, "userId", authorId, offsetPhotos, limit, context);
	}

	public static String getUgcUploadContentUrl(Context context) {
		return getBaseUrl(PATH_UGC, context) + "?res=" + AppConfig.getRes();
	}

	public static String getLikeUrl(long ugcId, Context context) {
		return getBaseUrl(PATH_UGC, context) + "/" + ugcId + "/likes";
	}

	public static String getSitesUrl(Context context) {
		return getBaseUrl(PATH_SITES, context);
	}

	public static String getSsoLoginUrl(Context context) {
		return getSsoUrl("index", context);
	}

	public static String getSsoLogoutUrl(Context context) {
		return getSsoUrl("logout", context);
	}

	/**
	 * The login and logout pages differ only by view name; the service parameter routes back to
	 * the app scheme at auth/login.
	 */
	private static String getSsoUrl(String view, Context context) {
		return context.getString(R.string.sso_url) + view
				+ ".html?client_id=" + context.getString(R.string.sso_client_id)
				+ "&service=" + context.getString(R.string.sso_scheme) + "://auth/login";
	}

	/**
	 * Uses its own base URL, not base_url.
	 */
	public static String ssoAccessTokenUrl(Context context) {
		return context.getString(R.string.base_access_token_url) + "/sso/" + context.getString(R.string.applicationIdV2) + "/getAccessToken";
	}

	/**
	 * The enum value is written by its toString.
	 */
	public static String ssoValidationUrl(SsoAction ssoActionType, Context context) {
		return getBaseUrl(PATH_ACCESS_TOKEN, context) + "?ssoActionType=" + ssoActionType;
	}

	public static String ssoRefreshUrl(Context context) {
		return getBaseUrl(PATH_ACCESS_TOKEN, context);
	}

	public static String ssoUserDataUrl(Context context) {
		return getBaseUrl(PATH_USER, context);
	}

	/**
	 * Layout is base_url/applicationIdV2/path, for example base/app/regio/sites.
	 */
	private static String getBaseUrl(String globalPath, Context context) {
		return getBaseUrl(context) + "/" + context.getString(R.string.applicationIdV2) + globalPath;
	}

    private static String getBaseStaticUrl(String globalPath, String imagePath, Context context) {
        return context.getString(R.string.base_url_static) + globalPath + imagePath;
    }

    private static String getBaseUrl(Context context) {
		return context.getString(R.string.base_url);
	}

	/**
	 * identifierType names the filter parameter, siteId or userId, so one builder serves both
	 * lists.
	 */
	private static String getUgcUrl(long categoryId, String identifierType, long identifierId, int offset, int limit, Context context) {
		return getBaseUrl(PATH_UGC, context) + "?" + "categoryId=" + categoryId + "&" + identifierType + "=" + identifierId
				+ "&limit=" + limit + "&offset=" + offset;
	}

	public static String getRegionNewsUrl(Context context, long regionId, int limit, int offsetStories) {
		return getBaseUrl(PATH_SITES, context) + "/" + regionId + "/news?limit=" + limit + "&offset=" + offsetStories + "&res=" + AppConfig.getRes();
	}

	public static String getTemplateUrl(Context context) {
		return getConfigURL(context, TEMPLATE);
	}

	public static String getResourceFileUrl(Context context) {
		return getConfigURL(context, RESOURCE);
	}

	private static String getConfigURL(Context context, String endPoint) {
		return getBaseUrl(PATH_CONFIG, context) + "/" + endPoint + "?" + "deviceType=" + OS_NAME + "&version=" + AppConfig.getAppVersion();
	}

	public static String getSavingFavoriteSiteUrl(final long siteId, Context context) {
		return getBaseUrl(PATH_USER, context) + "?favoriteSiteId=" + siteId;
	}

	/**
	 * Note the limit follows the context in this signature; navigationId is only added when not
	 * null.
	 */
	public static String getPhotoAlbumsUrl(String navigationId, int offset, Context context, int limit) {
		StringBuilder builder = new StringBuilder(getBaseUrl(PATH_PHOTO_ALBUMS, context));
		builder.append("?offset=").append(offset).append("&limit=").append(limit).append("&res=").append(AppConfig.getRes());
		if (navigationId != null) {
			builder.append("&navigationId=");
			builder.append(navigationId);
		}
		return builder.toString();
	}

	public static String getTopNewsUrl(Context context) {
		return getBaseUrl(PATH_TOP_NEWS, context) + "?version=" + AppConfig.getAppVersion();
	}

	public static String getPollUrl(long pollId, long optionId, Context context) {
		return getBaseUrl(PATH_POLL, context) + "/" + pollId + "/" + optionId;
	}

	public static String getCommentsUrl(long articleId, Context context) {
		return getBaseUrl(PATH_ARTICLES, context) + "/" + articleId + "/comments?version=" + AppConfig.getAppVersion();
	}

	public static String getCommentsUrl(long articleId, int offset, int limit, Context context) {
		return getCommentsUrl(articleId, context) + "&offset=" + offset + "&limit=" + limit;
	}

	public static String getNews24Url(long navigationId, int offset, int limit, Context context) {
		return getBaseUrl(PATH_ARTICLES, context) + "/24h" + "?navigationId=" + navigationId + "&offset=" + offset + "&limit=" + limit
				+ "&res=" + AppConfig.getRes();
	}

	/**
	 * Only spaces are escaped; other reserved characters in the query pass through as typed.
	 */
	public static String getSearchUrl(String query, int offset, int limit, Context context) {
		return getBaseUrl(PATH_ARTICLES, context) + "/_search" + "?search=" + query.replace(" ", "%20") + "&offset=" + offset + "&limit=" + limit
				+ "&res=" + AppConfig.getRes();
	}

	public static String getPhotoAlbumUrl(String photoAlbumId, Context context) {
		return getBaseUrl(PATH_PHOTO_ALBUMS, context) + "/" + photoAlbumId;
	}

	public static String getStartPageUrl(Context context) {
		// The device type is written inline here rather than taken from OS_NAME.
		return getBaseUrl(PATH_START_PAGE, context) + "?version=" + AppConfig.getAppVersion() + "&res=" + AppConfig.getRes()
				+ "&deviceType=ANDROID";
	}

	/**
	 * The given path is appended to base_url as is, with no application id, so it must start with
	 * a slash.
	 */
	public static String getContentUrl(String carrouselUrl, Context context) {
		return getBaseUrl(context) + carrouselUrl;
	}

	public static String getArticleDetailUrl(Context context, long articleId, long badge) {
		String url = getBaseUrl(PATH_ARTICLES, context) + "/" + articleId + "?deviceType=ANDROID&res=" + AppConfig.getRes() + "&version=" + AppConfig.getAppVersion();
		// The badge parameter is sent only for positive values.
		if (badge > 0) {
			url += "&topNewsBadge=" + badge;
		}
		return url;
	}

	public static String getPlayerUrl(long eventId, String playerId, Context context) {
		return getFootballBaseUrl(eventId, context) + "/players/" + playerId + "?res=" + AppConfig.getRes();
	}

	public static String getLineUpUrl(long eventId, Context context) {
		return getFootballBaseUrl(eventId, context) + "/lineup";
	}

	public static String getStatsUrl(long eventId, Context context) {
		return getFootballBaseUrl(eventId, context) + "/stats";
	}

	/**
	 * The argument is appended without encoding.
	 */
	public static String getCrowdyNewsUrl(String url) {
		return "http://widget.breakingburner.com/fullscreen/mobile.html?k=" + url;
	}

	private static String getFootballBaseUrl(long footballEventId, Context context) {
		return getBaseUrl(PATH_FOOTBALL, context) + "/" + footballEventId;
	}

	/**
	 * A null navigationId is written as the text null.
	 */
	public static String getLiveSportsEventsUrl(Context context, Long navigationId) {
		return getBaseUrl(PATH_LIVE_EVENTS, context) + "?navigationId=" + navigationId + "&res=" + AppConfig.getRes();
	}

	public static String getVersionConfigUrl(Context context) {
		return getBaseUrl(PATH_VERSION_CONFIG, context);
	}
}
