package mobi.zennotix.beacons.sdk.interfaces;

import android.content.Context;

import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Beacon;
import mobi.zennotix.beacons.sdk.api.models.Campaign;
import mobi.zennotix.beacons.sdk.models.ActionValidationResult;

/**
 * Hooks the beacon SDK calls so the host app can veto actions and observe range transitions for a
 * beacon.
 */
public interface ITPBeaconMiddleware
{
    /**
     * Receives the per-check outcome so the app can decide whether to trigger the action.
     */
    public boolean shouldTriggerAction(Context context, Campaign campaign, Action action, Beacon beacon, ActionValidationResult actionValidationResult);

    void didEnterBeaconRange(Context context, Beacon beacon);

    void didExitBeaconRange(Context context, Beacon beacon);
}
