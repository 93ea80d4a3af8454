package mobi.zennotix.beacons.sdk;

import android.content.Context;

import java.util.Map;

import mobi.zennotix.beacons.sdk.models.HaraldAction;
import mobi.zennotix.beacons.sdk.models.HaraldEvent;

/**
 * Callbacks used when the app sets none: every action is presented, opened and logged, without
 * extra data.
 */
public class DefaultCallbacks implements ITPBeaconCallback {

    @Override
    public boolean shouldPresentAction(Context context, HaraldAction beacon, HaraldEvent event) {
        return true;
    }

    @Override
    public boolean shouldOpenURL(Context context, HaraldAction beacon, HaraldEvent event) {
        return true;
    }

    @Override
    public boolean shouldLogAction(Context context, HaraldAction beacon, HaraldEvent event) {
        return true;
    }

    @Override
    public Map<String, Object> metaDataForAction(Context context, HaraldAction beacon, HaraldEvent event) {
        return null;
    }
}
