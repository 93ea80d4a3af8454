package mobi.zennotix.beacons.sdk.helpers;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.Map;

import mobi.zennotix.beacons.sdk.AlertDialogFragment;
import mobi.zennotix.beacons.sdk.BeaconPrefs;
import mobi.zennotix.beacons.sdk.ITPBeacon;
import mobi.zennotix.beacons.sdk.ITPBeaconCallback;
import mobi.zennotix.beacons.sdk.ActionValidator;
import mobi.zennotix.beacons.sdk.ActivityTracker;
import mobi.zennotix.beacons.sdk.MiddlewareProvider;
import mobi.zennotix.beacons.sdk.SdkTrace;
import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Beacon;
import mobi.zennotix.beacons.sdk.api.models.Campaign;
import mobi.zennotix.beacons.sdk.api.models.LogEntry;
import mobi.zennotix.beacons.sdk.broadcastreceivers.BrowserReceiver;
import mobi.zennotix.beacons.sdk.interfaces.ITPBeaconMiddleware;
import mobi.zennotix.beacons.sdk.models.ActionValidationResult;
import mobi.zennotix.beacons.sdk.models.BeaconLogger;
import mobi.zennotix.beacons.sdk.models.HaraldAction;
import mobi.zennotix.beacons.sdk.models.HaraldEvent;
import mobi.zennotix.beacons.sdk.services.NotificationTriggeredIntentService;
import mobi.zennotix.beacons.sdk.util.Log;

/**
 * This clas is a helper class to verify, present and execute actions
 * Verification will always be done based on actions, not based on beacons.
 */
public final class ActionExecutor {

    private final static String LOG_TAG = "Harald-" + ActionExecutor.class.getSimpleName();
    private static LinkedList<String> notificationIds = new LinkedList<>();

    private ActionExecutor() {
    }

    /**
     * Synchronized with execute so two beacons cannot validate and record the same action at once.
     */
    public static synchronized ExecutionResult tryToTrigger(Context context, Campaign campaign, Action action, Beacon beacon) {
        SdkTrace.trace();

        // The attempt is recorded before validation, so blocked attempts are counted too.
        BeaconPrefs.recordAttempt(context, campaign, action);

        SdkTrace.trace();

        ActionValidationResult validationResult = ActionValidator.validate(context, campaign, action);

        ITPBeaconMiddleware middleware = MiddlewareProvider.getMiddleware(context);
        // A registered middleware fully replaces the validator's verdict; it receives the result
        // but may override it either way.
        boolean shouldTrigger = middleware == null ? validationResult.isValid() : middleware.shouldTriggerAction(context, campaign, action, beacon, validationResult);

        if (shouldTrigger) {
            // log the enter event
            HaraldAction haraldAction = new HaraldAction(action);
            HaraldEvent enterEvent = new HaraldEvent(HaraldEvent.EventType.ENTER, beacon);
            Map<String, Object> metaData = ITPBeacon.getConfiguration().getSDKCallbacks().metaDataForAction(context, haraldAction, enterEvent);
            BeaconLogger bLogger = BeaconLogger.getInstance(context);
            // The enter event is logged before execution, so it is recorded even if the action is
            // later not shown or timed out.
            bLogger.logEvent(context, action, campaign.getObjectId(), LogEntry.Type.ENTER.getValue(), beacon, beacon.getVenue().getCode(), metaData);

            // if an exit will be logged, store the fact we entered
            if (action.logExit()) {
                String actionId = action.getObjectId();
                String campaignId = campaign.getObjectId();
                String venueCode = beacon.getVenue().getCode();
                // The key is uuid, major, minor and venue code joined with '*' separators, as
                // BeaconLogger matches it when the exit is logged.
                bLogger.enteredBeacons.add(beacon.uniqueId() + "*" + venueCode);
            }

            return execute(context, campaign, action, beacon);
        } else {
            Log.userLog(LOG_TAG, "Action blocked by conditions");
            return ExecutionResult.BLOCKED_BY_CONDITIONS;
        }
    }

    /**
     * End result of action execution
     */
    public enum ExecutionResult {
        ALERT,
        NOTIFICATION,
        WEBVIEW,
        BLOCKED_BY_CALLBACKS,
        INCOMPLETE_DATA,
        NO_ACTIVITY,
        BLOCKED_BY_CONDITIONS,
        EXCEPTION,
        NOT_SHOWN,
        TIMED_OUT
    }

    /**
     * Execute a specific action.
     *
     * @param context  the application context
     * @param action   the Action to execute
     * @param beacon   the action originates from
     */
    public static synchronized ExecutionResult execute(Context context, Campaign campaign, Action action, Beacon beacon) {
        SdkTrace.trace();
        // A timed-out action returns before recordExecution, so it does not count as executed.
        if (ActionValidator.isTimedOut(context, campaign, action)) {
            return ExecutionResult.TIMED_OUT;
        }

        SdkTrace.trace();

        // Execution is recorded before presenting, so it counts even when the result is NOT_SHOWN
        // or blocked by callbacks.
        BeaconPrefs.recordExecution(context, campaign, action);

        // If app is in foreground + has alert data => show alert
        // If app is in foreground + has only url data => show web view

        Activity currentActivity = ActivityTracker.getCurrentActivity();
        // No tracked activity means the app is in the background; only a notification can be shown
        // then.
        if (currentActivity == null) {
            // If app is not in foreground + has notification data => show notification
            if (action.hasNotification()) {
                return tryNotification(context, campaign, action, beacon);
            }
        } else {
            // In the foreground an alert takes precedence; a URL opens directly only when there is
            // no alert.
            if (action.hasUrl() && !action.hasAlert()) {
                return tryUrl(context, campaign, action, beacon);
            } else if (action.hasAlert()) {
                return tryAlert(context, campaign, action, beacon);
            }
        }

        // Reached when the background action has no notification or a foreground action has
        // neither URL nor alert.
        return ExecutionResult.NOT_SHOWN;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static ExecutionResult tryNotification(Context context, Campaign campaign, Action action, Beacon beacon) {
        HaraldEvent haraldEvent = new HaraldEvent(HaraldEvent.EventType.ENTER, beacon);
        HaraldAction haraldAction = new HaraldAction(action);

        boolean showNotification = ITPBeacon.getConfiguration().getSDKCallbacks().shouldPresentAction(context, haraldAction, haraldEvent);

        // Both a callback veto and missing notification text report BLOCKED_BY_CALLBACKS.
        if (!showNotification || !action.hasNotification()) {
            Log.userLog(LOG_TAG, "Callback object blocked the execution of a default notification");
            return ExecutionResult.BLOCKED_BY_CALLBACKS;
        }

        Log.userLog(LOG_TAG, "Open background notification with message " + action.getNotification());

        PackageManager pckManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInformation = pckManager.getApplicationInfo(context.getApplicationContext().getPackageName(),
                    0);
            String appName = (String) pckManager.getApplicationLabel(applicationInformation);

            int resId = ITPBeacon.getConfiguration().getDefaultNotificationIcon();
            int appIconResId = applicationInformation.icon;

            Notification.Builder b = new Notification.Builder(context)
                    .setContentText(action.getNotification())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setStyle(new Notification.BigTextStyle().bigText(action.getNotification()))
                    .setAutoCancel(true);

            // Optional feature: vibrate a few times when receiving the notification
            if (hasVibratePermission(context)) {
                // Pattern is wait 0 ms, vibrate 200, pause 100, vibrate 400, pause 200.
                b.setVibrate(new long[]{0, 200, 100, 400, 200});
            }

            // The tap goes to NotificationTriggeredIntentService with everything needed to log and
            // open the action, since the beacon objects are not kept.
            Intent intent = new Intent(context, NotificationTriggeredIntentService.class);
            intent.putExtra("extra_url", action.getUrl());
            intent.putExtra("campaign_id", campaign.getObjectId());
            intent.putExtra("action_id", action.getObjectId());
            intent.putExtra("beacon_id", beacon.getObjectId());
            intent.putExtra("beacon_id_uuid", beacon.getUuid());
            intent.putExtra("beacon_id_major", beacon.getMajor());
            intent.putExtra("beacon_id_minor", beacon.getMinor());
            intent.putExtra("beacon_venue_code", beacon.getVenue().getCode());

            Gson gson = new Gson();
            // The whole action is serialized to JSON so the service can rebuild it from the
            // intent.
            String actionJson = gson.toJson(action);
            intent.putExtra("beacon_action", actionJson);


            // FLAG_CANCEL_CURRENT with the notification id as request code replaces only the earlier
            // pending intent of the same notification, so each notification carries its own extras.
            int existingIndex = notificationIds.indexOf(action.getObjectId());
            int requestCode = existingIndex >= 0 ? existingIndex : notificationIds.size();
            PendingIntent pi = PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            b.setContentIntent(pi);
            // A configured icon id above zero wins; otherwise the app's own icon is used.
            if (resId > 0) {
                b.setSmallIcon(resId);
            } else {
                b.setSmallIcon(appIconResId);
            }
            b.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), appIconResId));
            if (appName != null) {
                b.setContentTitle(appName);
            }

            NotificationManager nManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // if the notification of the application has already been sent to the status bar
            // update it instead of sending a new one
            if (notificationIds.contains(action.getObjectId())) {
                nManager.notify(notificationIds.indexOf(action.getObjectId()), b.build());
            } else {
                nManager.notify(notificationIds.size(), b.build());
                notificationIds.add(action.getObjectId());
            }

            Log.userLog(LOG_TAG, "Show default notification");

            return ExecutionResult.NOTIFICATION;

        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the app's own package cannot be found.
            Log.e(LOG_TAG, e.getMessage(), e);
            return ExecutionResult.EXCEPTION;
        }
    }

    public static ExecutionResult tryUrl(Context context, Campaign campaign, Action action, Beacon beacon) {
        HaraldEvent haraldEvent = new HaraldEvent(HaraldEvent.EventType.ENTER, beacon);
        HaraldAction haraldAction = new HaraldAction(action);

        boolean showDefaultWebview = ITPBeacon.getConfiguration().getSDKCallbacks().shouldOpenURL(context, haraldAction, haraldEvent);

        if (!showDefaultWebview || !action.hasUrl()) {
            if (action.hasUrl()) {
                Log.userLog(LOG_TAG, "Callback object blocked the execution of a default webview");
            } else {
                Log.userLog(LOG_TAG, "No URL available, don't show webview");
            }
            return ExecutionResult.BLOCKED_BY_CALLBACKS;
        }

        Log.userLog(LOG_TAG, "Open webview with url " + action.getUrl());

        // The URL goes through BrowserReceiver so a locked screen is retried instead of failing.
        Intent intent = new Intent(context, BrowserReceiver.class);
        intent.putExtra("url", action.getUrl());
        context.sendBroadcast(intent);

        return ExecutionResult.WEBVIEW;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ExecutionResult tryAlert(Context context, Campaign campaign, Action action, Beacon beacon) {
        HaraldEvent haraldEvent = new HaraldEvent(HaraldEvent.EventType.ENTER, beacon);
        HaraldAction haraldAction = new HaraldAction(action);

        ITPBeaconCallback sdkCallbacks = ITPBeacon.getConfiguration().getSDKCallbacks();

        Activity currentActivity = ActivityTracker.getCurrentActivity();

        boolean showAlert = sdkCallbacks.shouldPresentAction(context, haraldAction, haraldEvent);

        // The callback is asked before the data checks, so a veto wins even when the alert is
        // incomplete.
        if (!showAlert) {
            Log.userLog(LOG_TAG, "Callback object blocked the execution of a default alert");
            return ExecutionResult.BLOCKED_BY_CALLBACKS;
        }
        if (!action.hasAlert()) {
            return ExecutionResult.INCOMPLETE_DATA;
        }
        if (currentActivity == null) {
            return ExecutionResult.NO_ACTIVITY;
        }

        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_campaign", campaign);
        args.putSerializable("extra_action", action);
        args.putSerializable("extra_beacon", beacon);
        fragment.setArguments(args);
        // Campaign, action and beacon are passed as Serializable arguments so the dialog survives
        // recreation.
        fragment.show(currentActivity.getFragmentManager(), "BeaconSDKAlert");

        Log.userLog(LOG_TAG, "Show default alert");

        return ExecutionResult.ALERT;

    }


    private static boolean hasVibratePermission(Context context) {
        int res = context.checkCallingOrSelfPermission(android.Manifest.permission.VIBRATE);
        return (res == PackageManager.PERMISSION_GRANTED);
    }
}
