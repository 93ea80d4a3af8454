/*
 * Builds service intents that carry a command together with the app id, rest key, environment,
 * language and background flag, and delivers them to ITPBeaconService at once with startService or
 * later through an RTC wakeup alarm, plus, when background refresh is enabled, a persisted
 * JobScheduler job. Campaign dates become broadcast alarms to CampaignSchedulerReceiver, and
 * handleEvent turns a campaign event into a COMMAND_SCHEDULE intent. schedule, trigger and
 * scheduleCampaign store the application context statically, so the static cancel can later
 * rebuild matching PendingIntents without a context argument.
 */
package mobi.zennotix.beacons.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.Date;

import mobi.zennotix.beacons.sdk.api.models.Campaign;
import mobi.zennotix.beacons.sdk.broadcastreceivers.CampaignSchedulerReceiver;
import mobi.zennotix.beacons.sdk.services.ITPBeaconService;
import mobi.zennotix.beacons.sdk.services.SyncJobService;
import mobi.zennotix.beacons.sdk.util.Log;

/**
 * Sends the commands to the beacon service, now or by alarm: the start, the background fetch job,
 * and the start and end of campaigns.
 */
public final class AlarmScheduler {

    private static final String LOG_TAG = "Harald-" + AlarmScheduler.class.getSimpleName();

    /**
     * Extras shared by campaign alarms and the COMMAND_SCHEDULE intent of handleEvent; the type is
     * TYPE_CAMPAIGN_START or TYPE_CAMPAIGN_END.
     */
    public static final String EXTRA_CAMPAIGN_ID = "CAMPAIGN_ID";
    public static final String EXTRA_TYPE = "TYPE";
    public static final int TYPE_CAMPAIGN_START = 0;
    public static final int TYPE_CAMPAIGN_END = 1;

    /**
     * cancel finds the pending start alarm and the sync job only through these same values, so
     * schedule and cancel must keep using them.
     */
    private static final int REQUEST_START = 2;
    private static final int SYNC_JOB_ID = 0;

    private static AlarmScheduler instance;
    /**
     * Always the application context, so the static field keeps no activity alive; cancel does
     * nothing while it is unset.
     */
    private static Context appContext;

    private AlarmScheduler() {
    }

    public static synchronized AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    /**
     * The intent that gives the service the command with the SDK's settings.
     */
    public static Intent createIntent(Context context, ITPBeacon configuration, int command) {
        Intent intent = new Intent(context, ITPBeaconService.class);
        intent.putExtra(ITPBeaconService.COMMAND, command);
        // Without manifest metadata the app id, rest key and environment extras are simply absent.
        Bundle metadata = AppKeyReader.readMetadata(context);
        if (metadata != null) {
            intent.putExtra(ITPBeaconService.EXTRA_APP_ID, metadata.getString("app_id"));
            intent.putExtra(ITPBeaconService.EXTRA_REST_KEY, metadata.getString("rest_key"));
            intent.putExtra(ITPBeaconService.EXTRA_ENVIRONMENT, AppKeyReader.environmentType(metadata.getString("environment")));
        }
        intent.putExtra(ITPBeaconService.EXTRA_APP_LANGUAGE, configuration.getLanguageCode(context));
        intent.putExtra(ITPBeaconService.EXTRA_BACKGROUND_REFRESH_ENABLED, configuration.isBackgroundEnabled(context));
        return intent;
    }

    /**
     * Starts the service after the delay (at once for 0) and plans the background fetch when it is
     * enabled.
     */
    public void schedule(Context context, ITPBeacon configuration, long delayMillis) {
        appContext = context.getApplicationContext();
        Intent intent = createIntent(context, configuration, ITPBeaconService.COMMAND_START);
        // A delay of zero or less starts the service at once.
        if (delayMillis <= 0) {
            context.startService(intent);
        } else {
            // PendingIntents match by component and request code, not extras, so a second delayed
            // schedule replaces the pending start alarm, and FLAG_UPDATE_CURRENT gives it the
            // newest extras.
            PendingIntent pendingIntent = PendingIntent.getService(context, REQUEST_START, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
            alarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pendingIntent);
        }

        // JobScheduler needs API 21; scheduling again with the same job id replaces the previous
        // job, and a persisted job survives reboots.
        if (configuration.isBackgroundEnabled(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobInfo jobInfo = new JobInfo.Builder(SYNC_JOB_ID, new ComponentName(context, SyncJobService.class))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(28800000L)
                    .setPersisted(true)
                    .build();
            ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(jobInfo);
        }
    }

    /**
     * Gives the running service the command now.
     */
    public void trigger(Context context, ITPBeacon configuration, int command) {
        appContext = context.getApplicationContext();
        context.startService(createIntent(context, configuration, command));
    }

    /**
     * Sets alarms for the start and the end of the campaign that are still to come.
     */
    public void scheduleCampaign(Context context, Campaign campaign) {
        appContext = context.getApplicationContext();
        Date now = new Date();
        // Only dates still ahead get an alarm; example: a campaign that started yesterday and ends
        // tomorrow gets just the end alarm.
        if (campaign.getStartDate() != null && campaign.getStartDate().after(now)) {
            setCampaignAlarm(context, campaign, TYPE_CAMPAIGN_START, campaign.getStartDate());
        }
        if (campaign.getEndDate() != null && campaign.getEndDate().after(now)) {
            setCampaignAlarm(context, campaign, TYPE_CAMPAIGN_END, campaign.getEndDate());
        }
    }

    /**
     * A campaign alarm went off: the service updates the monitored regions.
     */
    public void handleEvent(Context context, ITPBeacon configuration, String campaignId, int type) {
        Log.v(LOG_TAG, "Campaign event " + type + " for " + campaignId);
        // Unlike trigger, this intent also carries the campaign id and event type for the service.
        Intent intent = createIntent(context, configuration, ITPBeaconService.COMMAND_SCHEDULE);
        intent.putExtra(EXTRA_CAMPAIGN_ID, campaignId);
        intent.putExtra(EXTRA_TYPE, type);
        context.startService(intent);
    }

    /**
     * Cancels the delayed start, the background fetch and the restart alarm.
     */
    public static synchronized void cancel() {
        // Returns early until schedule, trigger or scheduleCampaign has stored an application
        // context in this process.
        if (appContext == null) {
            return;
        }
        Intent start = createIntent(appContext, ITPBeacon.getConfiguration(), ITPBeaconService.COMMAND_START);
        alarmManager(appContext).cancel(PendingIntent.getService(appContext, REQUEST_START, start,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The restart alarm is looked up by request code 1 on the same service class; since extras
        // do not count in the match, the request code is what separates it from the start alarm.
        Intent restart = createIntent(appContext, ITPBeacon.getConfiguration(), ITPBeaconService.COMMAND_RESTART_ALTBEACON);
        alarmManager(appContext).cancel(PendingIntent.getService(appContext, 1, restart,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(SYNC_JOB_ID);
        }
    }

    private void setCampaignAlarm(Context context, Campaign campaign, int type, Date time) {
        Intent intent = new Intent(context, CampaignSchedulerReceiver.class);
        intent.putExtra(EXTRA_CAMPAIGN_ID, campaign.getObjectId());
        intent.putExtra(EXTRA_TYPE, type);
        // Concatenation keys the code by campaign and type, e.g. id "c7" with type 1 gives "c71"
        // and with type 0 gives "c70", so a campaign's start and end alarms do not replace each
        // other.
        int requestCode = (campaign.getObjectId() + type).hashCode();
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, time.getTime(), pendingIntent);
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
