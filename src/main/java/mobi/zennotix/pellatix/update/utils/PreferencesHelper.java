package mobi.zennotix.pellatix.update.utils;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;

import com.google.gson.Gson;

import mobi.zennotix.pellatix.update.models.VersionInfo;

public class PreferencesHelper {
    private static final Gson gson = new Gson();

    private static SharedPreferences getUpdatePreferences(@NonNull Context context) {
        return context.getApplicationContext().getSharedPreferences("PG_UPDATE_Preferences", Context.MODE_PRIVATE);
    }

    private static String getStringValue(@NonNull Context context, String key, String defaultValue) {
        return getUpdatePreferences(context).getString(key, defaultValue);
    }

    private static void saveStringValue(@NonNull Context context, String key, String value) {
        // commit() writes synchronously, so the value is on disk before the call returns.
        getUpdatePreferences(context).edit().putString(key, value).commit();
    }

    public static boolean getBooleanValue(@NonNull Context context, String key) {
        return getUpdatePreferences(context).getBoolean(key, false);
    }

    public static void saveBooleanValue(@NonNull Context context, String key, boolean value) {
        // apply() writes asynchronously, unlike the string values saved with commit().
        getUpdatePreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveVersionInfo(@NonNull Context context, VersionInfo versionInfo) {
        saveStringValue(context, "versionInfo", gson.toJson(versionInfo));
        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp is saved only after the JSON, so a stored download time always has stored
        // info next to it.
        getUpdatePreferences(context).edit().putLong("lastVersionInfoDownload", currentTimeMillis).commit();
    }

    public static VersionInfo getVersionInfo(@NonNull Context context) {
        String versionInfo = getStringValue(context, "versionInfo", null);
        if (versionInfo != null) {
            return gson.fromJson(versionInfo, VersionInfo.class);
        }
        return null;
    }

    /**
     * With no saved download the time defaults to 0, so the info counts as outdated.
     */
    public static boolean isVersionInfoOutdated(@NonNull Context context, int updateIntervalSeconds) {
        SharedPreferences preferences = getUpdatePreferences(context);
        // fetch the last saved date for the versionInfo request
        long lastDate = preferences.getLong("lastVersionInfoDownload", 0L);
        // Check if the current time in milliseconds is after the last saved time + the number of milliseconds of the saved update interval
        return System.currentTimeMillis() > (lastDate + updateIntervalSeconds * 1000);
    }

    public static void saveLastApplicationHash(@NonNull Context context, int hash) {
        // Stored as a string so that "not yet saved" can be told apart by a null lookup.
        saveStringValue(context, "lastApplicationHash", Integer.toString(hash));
    }

    public static Integer getLastApplicationHash(@NonNull Context context) {
        String lastApplicationHash = getStringValue(context, "lastApplicationHash", null);
        if (lastApplicationHash != null) {
            return Integer.valueOf(lastApplicationHash);
        }
        return null;
    }

    public static void saveRecommendedUpdateVersion(@NonNull Context context, String version) {
        saveStringValue(context, "updateRecommended", version);
    }

    public static String getRecommendedUpdateVersion(@NonNull Context context) {
        // Returns an empty string, not null, when no version was recommended yet, so equals()
        // against it is always false for a real version.
        return getStringValue(context, "updateRecommended", "");
    }
}
