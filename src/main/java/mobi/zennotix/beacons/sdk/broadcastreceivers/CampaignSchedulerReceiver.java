package mobi.zennotix.beacons.sdk.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.zennotix.beacons.sdk.AlarmScheduler;
import mobi.zennotix.beacons.sdk.ITPBeacon;
import mobi.zennotix.beacons.sdk.util.Log;

/**
 * Alarm target for scheduled campaign events; the SDK is started before the event is handled so it
 * works after the process was killed.
 */
public class CampaignSchedulerReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "Harald-" + CampaignSchedulerReceiver.class.getSimpleName();

    public CampaignSchedulerReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Try to start the SDK
        Log.v(LOG_TAG, "Campaign schedule event received");
        // Campaign id and event type come from the alarm intent; a missing type reads as 0.
        String id = intent.getStringExtra("CAMPAIGN_ID");
        int type = intent.getIntExtra("TYPE", 0);

        // Starting comes before handleEvent so the configuration is running when the event is
        // processed.
        ITPBeacon.getConfiguration().start(context);

        AlarmScheduler.getInstance().handleEvent(context, ITPBeacon.getConfiguration(), id, type);
    }
}
