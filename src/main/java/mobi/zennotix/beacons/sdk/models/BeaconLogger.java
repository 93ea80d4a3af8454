package mobi.zennotix.beacons.sdk.models;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import mobi.zennotix.beacons.sdk.BeaconPrefs;
import mobi.zennotix.beacons.sdk.ITPBeacon;
import mobi.zennotix.beacons.sdk.ITPBeaconCallback;
import mobi.zennotix.beacons.sdk.Environment2;
import mobi.zennotix.beacons.sdk.api.LoggerService;
import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Beacon;
import mobi.zennotix.beacons.sdk.api.models.LogEntry;
import mobi.zennotix.beacons.sdk.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Process-wide singleton that posts beacon log entries and keeps failed ones for a later resend.
 */
public class BeaconLogger {

    private static final String TAG = "Harald-" + BeaconLogger.class.getSimpleName();
    private static BeaconLogger instance;
    public LoggerService loggerService;
    public String appId;
    private String restKey;
    private Environment2.EnvironmentType environment;
    public String androidId;
    private ArrayList<LogEntry> pendingEntries = new ArrayList<LogEntry>();
    private ArrayList<LogEntry> sentEntries = new ArrayList<LogEntry>();
    private HashMap<String, Boolean> loggedKeys;
    public HashSet<String> enteredBeacons;

    /**
     * Not synchronized, so two threads calling this the first time can each build an instance.
     */
    public static BeaconLogger getInstance(Context context) {
        if (instance == null) {
            instance = new BeaconLogger(context);
        }
        return instance;
    }

    private BeaconLogger(Context context) {
        Bundle metadata = mobi.zennotix.beacons.sdk.AppKeyReader.readMetadata(context);

        // Without metadata, loggerService stays null and the logging methods return without doing
        // anything.
        if (metadata == null) {
            Log.e(TAG, "Invalid app key");
        } else {
            appId = metadata.getString("app_id");
            restKey = metadata.getString("rest_key");
            String environmentName = metadata.getString("environment");
            environment = mobi.zennotix.beacons.sdk.AppKeyReader.environmentType(environmentName);
            loggerService = Environment2.createLoggerService(environment, appId,
                    restKey);
            pendingEntries = BeaconPrefs.loadLogEntries(context);
            sentEntries = new ArrayList<LogEntry>();
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            loggedKeys = new HashMap<String, Boolean>();
            enteredBeacons = new HashSet<String>();
            // Flushes entries stored by an earlier run as soon as the service exists.
            resendPending(context);
        }
    }

    /**
     * The cache key is uuid, major, minor and keyExtension joined with '*' separators, so each
     * beacon and extension has its own key.
     */
    public final synchronized void logEvent(final Context context, final Action action, String actionType,
                                      int event, final Beacon beacon,
                                      final String keyExtension, Map<String, Object> extraData) {
        if (loggerService == null) {
            return;
        }
        //Check or the beacon is allowed to be logged
        HaraldEvent haraldEvent = new HaraldEvent(HaraldEvent.EventType.ENTER, beacon);
        HaraldAction haraldAction = new HaraldAction(action);
        // The app's shouldLogAction answer is asked once per key and cached for the life of the
        // instance.
        ITPBeaconCallback callback = ITPBeacon.getConfiguration().getSDKCallbacks();
        if (!loggedKeys.containsKey(beacon.uniqueId() + "*" + keyExtension)) {
            boolean shouldLog = callback.shouldLogAction(context, haraldAction, haraldEvent);
            loggedKeys.put(beacon.uniqueId() + "*" + keyExtension, shouldLog);
        }
        // A cached false skips every later event for that key.
        if (!loggedKeys
                .get(beacon.uniqueId() + "*" + keyExtension)) {
            return;
        }
        //Do not log exit events for beacons you didn't enter.
        if (LogEntry.Type.EXIT.getValue() == event) {
            if (!enteredBeacons.contains(beacon.uniqueId() + "*" + keyExtension)) {
                return;
            } else {
                enteredBeacons.remove(beacon.uniqueId() + "*" + keyExtension);
            }
        }
        LogEntry logEntry = new LogEntry(androidId, appId,
                action.getObjectId(), beacon.getObjectId(), actionType, new Date(), event,
                beacon.getMajor(), beacon.getMinor(), extraData);
        loggerService.log(appId, logEntry,
                new LogCallback(logEntry, context));
    }

    /**
     * Moves every pending entry into sentEntries before posting, so storeOnLastPost waits until
     * all replies have arrived.
     */
    public final synchronized void resendPending(Context context) {
        if (loggerService != null) {
            while (pendingEntries.size() > 0) {
                final LogEntry logEntry = pendingEntries.get(0);
                pendingEntries.remove(0);
                sentEntries.add(logEntry);
                loggerService.log(appId, logEntry,
                        new LogCallback(logEntry, context));
            }
        }
    }

    @TargetApi(18)
    private synchronized void savePending(Context context) {
        BeaconPrefs.saveLogEntries(context, pendingEntries);
    }

    /**
     * Retrofit reply handler for one entry; a failed entry goes back to pending and is saved once
     * nothing is in flight.
     */
    public class LogCallback implements Callback<Void> {

        private Context context;
        private final LogEntry entry;

        public LogCallback(LogEntry entry, Context context) {
            super();

            this.context = context;
            this.entry = entry;
        }

        @Override
        public void success(Void result, Response response) {
            // Entries posted straight from logEvent never enter sentEntries, so this removal can
            // find nothing.
            if (sentEntries.contains(entry)) {
                sentEntries.remove(entry);
            }
            this.storeOnLastPost();
        }

        @Override
        public void failure(RetrofitError error) {
            // The contains check stops the same entry from being queued twice.
            if (!pendingEntries.contains(entry)) {
                pendingEntries.add(entry);
            }
            if (sentEntries.contains(entry)) {
                sentEntries.remove(entry);
            }
            this.storeOnLastPost();
        }

        /**
         * Saving only when nothing is in flight writes the pending list once per batch.
         */
        public void storeOnLastPost() {
            if (sentEntries.isEmpty()) {
                savePending(context);
            }
        }
    }
}
