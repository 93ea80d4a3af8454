/*
 * Holds the current Application and keeps the service's monitored beacon regions in line with the
 * active campaigns. The constructor builds a CampaignService for the chosen environment and starts
 * from the application saved in BeaconPrefs. updateSettings asks for a fresh copy, which arrives
 * through onFetched. Whenever the application changes or a campaign alarm fires, updateRegions
 * schedules the campaign alarms, works out the wanted regions and passes only the difference to
 * the SdkCallbacks. onEnter and onExit map a region back to the actions that list its beacon.
 */
package mobi.zennotix.beacons.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zennotix.beacons.sdk.api.CampaignService;
import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Application;
import mobi.zennotix.beacons.sdk.api.models.Beacon;
import mobi.zennotix.beacons.sdk.api.models.Campaign;
import mobi.zennotix.beacons.sdk.api.models.LogEntry;
import mobi.zennotix.beacons.sdk.helpers.ActionExecutor;
import mobi.zennotix.beacons.sdk.helpers.ApplicationFetchCallback;
import mobi.zennotix.beacons.sdk.models.BeaconLogger;
import mobi.zennotix.beacons.sdk.models.HaraldAction;
import mobi.zennotix.beacons.sdk.models.HaraldEvent;
import mobi.zennotix.beacons.sdk.util.Log;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

/**
 * Keeps the campaigns of the app: fetches them, has the beacons of the active ones monitored, and
 * triggers or logs their actions when a beacon region is entered or left.
 */
public class CampaignManager implements ApplicationFetchCallback.FetchListener {

    private static final String LOG_TAG = "Harald-" + CampaignManager.class.getSimpleName();

    private final SdkCallbacks callbacks;
    private final Context context;
    private final CampaignService campaignService;
    private final String appId;
    /**
     * Regions last handed to monitorRegions, keyed by the beacon's uniqueId; updateRegions
     * compares against it so only changes are started or stopped.
     */
    private final Map<String, Region> monitoredRegions = new HashMap<>();
    /**
     * Replaced by onFetched; null when nothing was saved or fetched yet, which activeCampaigns
     * treats as no campaigns.
     */
    private Application application;

    public CampaignManager(SdkCallbacks callbacks, Environment2.EnvironmentType environment, String appId, String restKey) {
        this.callbacks = callbacks;
        // The callbacks must already be able to give a context when the manager is built.
        this.context = callbacks.getApplicationContext();
        this.appId = appId;
        this.campaignService = Environment2.createCampaignService(environment, appId, restKey);
        // Regions of the saved application are monitored at once, before any fetch has completed.
        this.application = BeaconPrefs.loadApplication(context);
        updateRegions();
    }

    /**
     * Takes the language and background setting and fetches the campaigns again, in the
     * background only when background fetch is enabled.
     */
    public void updateSettings(String language, boolean backgroundFetchEnabled) {
        // A fetch happens only when an activity is current or background fetch is on; otherwise
        // nothing is requested and the current application stays.
        if (ActivityTracker.getCurrentActivity() != null || backgroundFetchEnabled) {
            // The stored etag goes with the request, and results come back through
            // ApplicationFetchCallback, which has this manager as its listener.
            campaignService.getCampaigns(appId, language, BeaconPrefs.getEtag(context), new ApplicationFetchCallback(this, context));
        }
    }

    @Override
    public void onFetched(Application application, String etag) {
        // Replaces the whole application, so updateRegions stops the regions of campaigns that are
        // no longer present.
        this.application = application;
        updateRegions();
    }

    /**
     * A campaign started or ended: the monitored regions follow the active campaigns.
     */
    public void schedule(Bundle data) {
        // The campaign id is used only for this log line; updateRegions re-checks isActive on all
        // campaigns.
        Log.v(LOG_TAG, "Campaign " + data.getString(AlarmScheduler.EXTRA_CAMPAIGN_ID) + " changed");
        updateRegions();
    }

    public void onEnter(Region region) {
        // Each action with a beacon for the region is passed to ActionExecutor once per entry,
        // which decides whether it fires; the result is only logged.
        for (Campaign campaign : activeCampaigns()) {
            for (Action action : campaign.getActions()) {
                Beacon beacon = action.getBeaconForRegion(region);
                if (beacon != null) {
                    ActionExecutor.ExecutionResult result = ActionExecutor.tryToTrigger(context, campaign, action, beacon);
                    Log.v(LOG_TAG, "Action " + action.getObjectId() + ": " + result);
                }
            }
        }
    }

    public void onExit(Region region) {
        for (Campaign campaign : activeCampaigns()) {
            for (Action action : campaign.getActions()) {
                Beacon beacon = action.getBeaconForRegion(region);
                // Exits only log, and only for actions whose logExit is true; nothing is
                // triggered.
                if (beacon != null && action.logExit()) {
                    Map<String, Object> metaData = ITPBeacon.getConfiguration().getSDKCallbacks().metaDataForAction(context,
                            new HaraldAction(action), new HaraldEvent(HaraldEvent.EventType.EXIT, beacon));
                    String venueCode = beacon.getVenue() == null ? null : beacon.getVenue().getCode();
                    BeaconLogger.getInstance(context).logEvent(context, action, campaign.getObjectId(),
                            LogEntry.Type.EXIT.getValue(), beacon, venueCode, metaData);
                }
            }
        }
    }

    private List<Campaign> activeCampaigns() {
        List<Campaign> campaigns = new ArrayList<>();
        if (application != null && application.getCampaigns() != null) {
            for (Campaign campaign : application.getCampaigns()) {
                // Null campaigns and campaigns without an action list are skipped, so callers can
                // loop over getActions without checks.
                if (campaign != null && campaign.getActions() != null && campaign.isActive()) {
                    campaigns.add(campaign);
                }
            }
        }
        return campaigns;
    }

    private void updateRegions() {
        Map<String, Region> wanted = new HashMap<>();
        if (application != null && application.getCampaigns() != null) {
            for (Campaign campaign : application.getCampaigns()) {
                if (campaign != null) {
                    // Every non-null campaign is scheduled, active or not, on each update,
                    // including updates started by schedule.
                    AlarmScheduler.getInstance().scheduleCampaign(context, campaign);
                }
            }
        }
        for (Campaign campaign : activeCampaigns()) {
            for (Action action : campaign.getActions()) {
                if (action != null && action.getBeacons() != null) {
                    for (Beacon beacon : action.getBeacons()) {
                        // Each region matches one beacon's exact uuid, major and minor; beacons
                        // with the same uniqueId collapse into one entry.
                        wanted.put(beacon.uniqueId(), new Region(beacon.uniqueId(), Identifier.parse(beacon.getUuid()),
                                Identifier.fromInt(beacon.getMajor()), Identifier.fromInt(beacon.getMinor())));
                    }
                }
            }
        }

        // Example: monitored {A, B} and wanted {B, C} stop A, start C and leave B alone.
        List<Region> stopped = new ArrayList<>();
        for (Map.Entry<String, Region> entry : monitoredRegions.entrySet()) {
            if (!wanted.containsKey(entry.getKey())) {
                stopped.add(entry.getValue());
            }
        }
        List<Region> started = new ArrayList<>();
        for (Map.Entry<String, Region> entry : wanted.entrySet()) {
            if (!monitoredRegions.containsKey(entry.getKey())) {
                started.add(entry.getValue());
            }
        }
        // Stops are sent before starts; both lists go to the callbacks even when empty.
        monitoredRegions.clear();
        monitoredRegions.putAll(wanted);
        callbacks.unMonitorRegions(stopped);
        callbacks.monitorRegions(started);
    }
}
