/*
 * Keeps the SDK's persistent state in one private SharedPreferences file, one key per value. Flags
 * and strings are stored directly. The Application and the pending LogEntry list are stored as
 * Gson JSON strings and parsed back on load. Per-action bookkeeping uses keys made of a prefix
 * plus key(), so each campaign and action pair has its own last attempt time, last execution time
 * and execution count. Every write uses apply(), which updates the in-memory values at once and
 * writes to disk asynchronously.
 */
package mobi.zennotix.beacons.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Application;
import mobi.zennotix.beacons.sdk.api.models.Campaign;
import mobi.zennotix.beacons.sdk.api.models.LogEntry;

/**
 * The SDK's saved state: its settings, the last fetched application with its etag, the log entries
 * still to send, and per action how often and when it was attempted and executed.
 */
public final class BeaconPrefs {

    private static final String PREFS_NAME = "harald_beacon_sdk";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_BACKGROUND_ENABLED = "background_enabled";
    private static final String KEY_LANGUAGE_CODE = "language_code";
    private static final String KEY_APPLICATION = "application";
    private static final String KEY_ETAG = "etag";
    private static final String KEY_LOG_ENTRIES = "log_entries";
    /**
     * The per-action prefixes are followed by key(): campaign "c1" and action "a2" give
     * "attempt_c1_a2", "execution_c1_a2" and "execution_count_c1_a2".
     */
    private static final String PREFIX_ATTEMPT = "attempt_";
    private static final String PREFIX_EXECUTION = "execution_";
    private static final String PREFIX_EXECUTION_COUNT = "execution_count_";

    /**
     * One Gson instance serves every save and load; Gson can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    private BeaconPrefs() {
    }

    /**
     * Each accessor looks the file up by name; the platform hands back the same cached instance
     * for a name within a process.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context) {
        // Defaults to false, so on a fresh install the SDK counts as disabled until
        // setEnabled(true) is called.
        return prefs(context).getBoolean(KEY_ENABLED, false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /**
     * The SDK runs from the moment start succeeded until stop.
     */
    public static boolean isSdkRunning(Context context) {
        // Reads the same flag as isEnabled; no separate running state is stored.
        return isEnabled(context);
    }

    /**
     * After a reboot the SDK starts again only when it ran with background fetch.
     */
    public static boolean isBootStartEnabled(Context context) {
        // Both flags must be true: background fetch left on after the SDK was disabled still gives
        // false.
        return isEnabled(context) && isBackgroundEnabled(context);
    }

    public static boolean isBackgroundEnabled(Context context) {
        return prefs(context).getBoolean(KEY_BACKGROUND_ENABLED, false);
    }

    public static void setBackgroundEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_BACKGROUND_ENABLED, enabled).apply();
    }

    public static String getLanguageCode(Context context) {
        return prefs(context).getString(KEY_LANGUAGE_CODE, null);
    }

    public static void setLanguageCode(Context context, String languageCode) {
        prefs(context).edit().putString(KEY_LANGUAGE_CODE, languageCode).apply();
    }

    public static void saveApplication(Context context, Application application) {
        prefs(context).edit().putString(KEY_APPLICATION, GSON.toJson(application)).apply();
    }

    public static Application loadApplication(Context context) {
        // With nothing saved, the stored string is null and Gson's fromJson returns null, so
        // callers must handle a null Application.
        return GSON.fromJson(prefs(context).getString(KEY_APPLICATION, null), Application.class);
    }

    public static void saveEtag(Context context, String etag) {
        prefs(context).edit().putString(KEY_ETAG, etag).apply();
    }

    public static String getEtag(Context context) {
        return prefs(context).getString(KEY_ETAG, null);
    }

    public static void saveLogEntries(Context context, ArrayList<LogEntry> entries) {
        prefs(context).edit().putString(KEY_LOG_ENTRIES, GSON.toJson(entries)).apply();
    }

    public static ArrayList<LogEntry> loadLogEntries(Context context) {
        ArrayList<LogEntry> entries = GSON.fromJson(prefs(context).getString(KEY_LOG_ENTRIES, null),
                new TypeToken<ArrayList<LogEntry>>() {
                }.getType());
        // An empty list replaces null when nothing was saved, so callers can iterate over it and
        // append to it without checks.
        return entries == null ? new ArrayList<LogEntry>() : entries;
    }

    public static void recordAttempt(Context context, Campaign campaign, Action action) {
        // Stores wall-clock milliseconds; each attempt overwrites the previous time.
        prefs(context).edit().putLong(PREFIX_ATTEMPT + key(campaign, action), System.currentTimeMillis()).apply();
    }

    public static void recordExecution(Context context, Campaign campaign, Action action) {
        String key = key(campaign, action);
        SharedPreferences prefs = prefs(context);
        // Time and count go through one editor and are applied together. The count is read before
        // the edit, so a stored 2 becomes 3; a pair with no entry starts from 0 and becomes 1.
        prefs.edit()
                .putLong(PREFIX_EXECUTION + key, System.currentTimeMillis())
                .putInt(PREFIX_EXECUTION_COUNT + key, prefs.getInt(PREFIX_EXECUTION_COUNT + key, 0) + 1)
                .apply();
    }

    /**
     * Time of the last attempt of the action, 0 when there was none.
     */
    public static long getLastAttempt(Context context, Campaign campaign, Action action) {
        return prefs(context).getLong(PREFIX_ATTEMPT + key(campaign, action), 0);
    }

    /**
     * Time of the last execution of the action, 0 when there was none.
     */
    public static long getLastExecution(Context context, Campaign campaign, Action action) {
        return prefs(context).getLong(PREFIX_EXECUTION + key(campaign, action), 0);
    }

    /**
     * 0 when the pair was never executed.
     */
    public static int getExecutionCount(Context context, Campaign campaign, Action action) {
        return prefs(context).getInt(PREFIX_EXECUTION_COUNT + key(campaign, action), 0);
    }

    /**
     * Whether the action of the given id was executed in any campaign.
     */
    public static boolean wasExecuted(Context context, String actionId) {
        // Walks every stored key, so the work grows with the number of saved entries.
        for (String key : prefs(context).getAll().keySet()) {
            // Matches count keys of any campaign: for action "a2", both "execution_count_c1_a2"
            // and "execution_count__a2" (saved without a campaign) match.
            if (key.startsWith(PREFIX_EXECUTION_COUNT) && key.endsWith("_" + actionId)) {
                return true;
            }
        }
        return false;
    }

    private static String key(Campaign campaign, Action action) {
        // A null campaign gives an empty campaign part, e.g. "_a2"; a null action fails with a
        // NullPointerException.
        return (campaign == null ? "" : campaign.getObjectId()) + "_" + action.getObjectId();
    }
}
