package mobi.zennotix.beacons.sdk;

import android.content.Context;

import java.util.Map;

import mobi.zennotix.beacons.sdk.models.HaraldAction;
import mobi.zennotix.beacons.sdk.models.HaraldEvent;

/**
 * Hooks the SDK asks before presenting, opening URLs for, or logging a beacon action.
 */
public interface ITPBeaconCallback {

    boolean shouldPresentAction(Context context, HaraldAction beacon, HaraldEvent event);

    boolean shouldOpenURL(Context context, HaraldAction beacon, HaraldEvent event);

    boolean shouldLogAction(Context context, HaraldAction beacon, HaraldEvent event);

    /**
     * The returned map is extra data attached to the action.
     */
    Map<String, Object> metaDataForAction(Context context, HaraldAction beacon, HaraldEvent event);
}
