package mobi.zennotix.beacons.sdk.services;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;

import java.util.Map;

import mobi.zennotix.beacons.sdk.ITPBeacon;
import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Beacon;
import mobi.zennotix.beacons.sdk.api.models.LogEntry;
import mobi.zennotix.beacons.sdk.api.models.Venue;
import mobi.zennotix.beacons.sdk.helpers.ActionExecutor;
import mobi.zennotix.beacons.sdk.models.BeaconLogger;
import mobi.zennotix.beacons.sdk.models.HaraldAction;
import mobi.zennotix.beacons.sdk.models.HaraldEvent;

/**
 * Handles a tap on a beacon notification: opens the URL or the app, then logs the action as
 * triggered.
 */
public class NotificationTriggeredIntentService extends IntentService {

    public NotificationTriggeredIntentService() {
        super(NotificationTriggeredIntentService.class.getSimpleName());
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    protected void onHandleIntent(Intent notificationIntent) {
        String url = null;
        if (notificationIntent.hasExtra("extra_url")) {
            url = notificationIntent.getStringExtra("extra_url");
        }

        String campaingId = notificationIntent.getStringExtra("campaign_id");
        String actionId = notificationIntent.getStringExtra("action_id");
        String beaconId = notificationIntent.getStringExtra("beacon_id");
        String uuid = notificationIntent.getStringExtra("beacon_id_uuid");
        // -1 marks a missing major or minor.
        int minor = notificationIntent.getIntExtra("beacon_id_minor", -1);
        int major = notificationIntent.getIntExtra("beacon_id_major", -1);
        String venuecode = notificationIntent.getStringExtra("beacon_venue_code");
        String actionJson = notificationIntent.getStringExtra("beacon_action");
        // Gson returns null for a null JSON string, and action.setUrl below would then throw.
        Action action = new Gson().fromJson(actionJson, Action.class);

        Beacon beacon = new Beacon(beaconId, uuid, major, minor);
        Venue venue = new Venue();
        venue.setCode(venuecode);
        beacon.setVenue(venue);
        // The action's URL is replaced with the one from the extra, which may be null.
        action.setUrl(url);
        HaraldAction haraldAction = new HaraldAction(action);
        HaraldEvent event = new HaraldEvent(HaraldEvent.EventType.ENTER, beacon);
        Map<String, Object> metadata = ITPBeacon.getConfiguration().getSDKCallbacks().metaDataForAction(this, haraldAction, event);


        // When URL is null or empty, open the app through its launch intent
        if (url == null || url.isEmpty()) {
            // Null when the package has no launcher activity; addCategory would then throw.
            Intent appIntent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The flags are not changed here, so the caller of startActivity is not an activity.
            startActivity(appIntent);
        } else {
            // Open the URL of the action
            ActionExecutor.tryUrl(this, null, action, beacon);
        }

        // The event is logged on both branches, after the app or URL has been opened.
        BeaconLogger.getInstance(this).logEvent(this, action, campaingId, LogEntry.Type.TRIGGERED.getValue(), beacon, venuecode, metadata); // Log the triggered action

    }
}
