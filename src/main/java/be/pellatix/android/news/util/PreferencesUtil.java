package be.pellatix.android.news.util;

import android.content.Context;
import android.content.SharedPreferences;

import be.pellatix.android.news.model.UserData;

import java.util.regex.Pattern;

/**
 * Utility class for setting and getting values from android shared preferences
 */
public class PreferencesUtil {

    public static final String LEGACY_SETTINGS = "settings";
    public static final String KEY_PUSH_LOCAL_ENABLED = "pushLocalEnabled";
    private static final String KEY_APP_VERSION_CODE = "versionCode";
    private static final String KEY_TEMPLATE_VERSION = "templateVersion";
    private static final String KEY_RESOURCE_VERSION = "resourceVersion";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_USER_DATA = "userData";
    private static final String KEY_ADVERTISING_ID = "advertisingId";
    private static final String KEY_KRUX_SEGMENTS = "kruxSegments";
    public static final int RESOURCEFILE_VERSION_NONE = -1;
    private static final Pattern HASH_PATTERN = Pattern.compile("#");
    private static final String PREF_HARALD_STATUS = "haraldStatus";
    public static final int APP_VERSIONCODE_NONE = 0;

    public static void setApplicationVersionCode(final Context context, final int versionCode) {
        saveIntegerValue(context, KEY_APP_VERSION_CODE, versionCode);
    }

    public static int getApplicationVersionCode(final Context context) {
        return getIntegerValue(context, KEY_APP_VERSION_CODE, APP_VERSIONCODE_NONE);
    }

    public static void setTemplateFileVersion(final Context context, final int version) {
        saveIntegerValue(context, KEY_TEMPLATE_VERSION, version);
    }

    public static int getTemplateFileVersion(final Context context) {
        return getIntegerValue(context, KEY_TEMPLATE_VERSION, RESOURCEFILE_VERSION_NONE);
    }

    public static void setResourceVersion(final Context context, final int version) {
        saveIntegerValue(context, KEY_RESOURCE_VERSION, version);
    }

    public static int getResourceVersion(final Context context) {
        return getIntegerValue(context, KEY_RESOURCE_VERSION, RESOURCEFILE_VERSION_NONE);
    }

    public static void setAccessToken(final Context context, final String token) {
        saveStringValue(context, KEY_ACCESS_TOKEN, token);
    }

    public static String getAccessToken(final Context context) {
        return getStringValue(context, KEY_ACCESS_TOKEN);
    }

    public static void removeAccessToken(final Context context) {
        removeSharedPreference(context, KEY_ACCESS_TOKEN);
    }

    public static void setRefreshToken(final Context context, final String token) {
        saveStringValue(context, KEY_REFRESH_TOKEN, token);
    }

    public static String getRefreshToken(final Context context) {
        return getStringValue(context, KEY_REFRESH_TOKEN);
    }

    public static void removeRefreshToken(final Context context) {
        removeSharedPreference(context, KEY_REFRESH_TOKEN);
    }

    public static void setUserData(final Context context, final UserData userData) {
        saveObjectValue(context, KEY_USER_DATA, userData);
    }

    public static UserData getUserData(final Context context) {
        return (UserData) getObjectValue(context, KEY_USER_DATA, UserData.class);
    }

    public static void removeUserData(final Context context) {
        removeSharedPreference(context, KEY_USER_DATA);
    }

    public static void setAdvertisingId(final Context context, final String advertisingId) {
        saveStringValue(context, KEY_ADVERTISING_ID, advertisingId);
    }

    public static String getAdvertisingId(final Context context) {
        return getStringValue(context, KEY_ADVERTISING_ID);
    }

    public static void setPushLocalEnabled(final Context context, final boolean value) {
        saveBooleanValue(context, KEY_PUSH_LOCAL_ENABLED, value);
    }

    public static boolean isPushLocalEnabled(final Context context) {
        return getBooleanValue(context, KEY_PUSH_LOCAL_ENABLED);
    }

    /**
     * Changes are written with apply(), which is asynchronous, so an immediate read in another
     * process may not see them yet.
     */
    public static void saveBooleanValue(final Context context, String key, boolean value) {
        SharedPreferences pref = getSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanValue(final Context context, final String key) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getBoolean(key, false);
    }

    public static void setBooleanValue(final Context context, final String key, final boolean booleanValue) {
        SharedPreferences pref = getSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, booleanValue);
        editor.apply();
    }

    public static boolean isSubscribedToAnyChannel(final Context context) {
        final SharedPreferences pref = getSharedPreferences(context);
        for (final String key : pref.getAll().keySet()) {
            // A key counts as a channel flag only if it contains '#' with text after it; "a#"
            // splits into one part and is ignored.
            if (HASH_PATTERN.split(key).length > 1 && pref.getBoolean(key, false)) {
                return true;
            }
        }

        return false;
    }

    public static void saveKruxSegments(final Context context, final String segments) {
        saveStringValue(context, KEY_KRUX_SEGMENTS, segments);
    }

    public static String getKruxSegments(final Context context) {
        return getStringValue(context, KEY_KRUX_SEGMENTS);
    }

    protected static SharedPreferences getSharedPreferences(Context context) {
        // The file is named after the version-code key, "versionCode", and every value below lives
        // in that file.
        return context.getSharedPreferences(KEY_APP_VERSION_CODE, Context.MODE_PRIVATE);
    }

    private static void saveIntegerValue(Context context, String key, int value) {
        SharedPreferences pref = getSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private static int getIntegerValue(Context context, String key, int defaultValue) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getInt(key, defaultValue);
    }

    private static void saveStringValue(Context context, String key, String value) {
        SharedPreferences pref = getSharedPreferences(context);
        saveStringValue(key, value, pref);
    }

    private static void saveStringValue(String key, String value, SharedPreferences pref) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static String getStringValue(Context context, String key) {
        SharedPreferences pref = getSharedPreferences(context);
        return pref.getString(key, null);
    }

    private static void saveObjectValue(Context context, String key, Object obj) {
        // The object is stored as JSON text; reading it back uses JsonUtil.parseJson, which
        // returns null on a parse failure.
        String objectData = new JsonUtil().generateJson(obj);
        saveStringValue(context, key, objectData);
    }

    private static Object getObjectValue(Context context, String key, Class objectClass) {
        String objectData = getStringValue(context, key);
        if(objectData != null) {
            JsonUtil jsonUtil = new JsonUtil();
            return jsonUtil.parseJson(objectData, objectClass);
        }
        return null;
    }

    private static void removeSharedPreference(Context context, String key) {
        SharedPreferences pref = getSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.apply();
    }

    public static SharedPreferences getLegacySharedPreferences(final Context context) {
        return context.getSharedPreferences(LEGACY_SETTINGS, Context.MODE_PRIVATE);
    }

    public static String getHaraldStatus(final Context context) {
        // Returns "Disabled" when no status has been stored yet.
        return getSharedPreferences(context).getString(PREF_HARALD_STATUS, "Disabled");
    }

    public static void saveHaraldStatus(final Context context, final String status) {
        getSharedPreferences(context).edit().putString(PREF_HARALD_STATUS, status).apply();
    }
}
