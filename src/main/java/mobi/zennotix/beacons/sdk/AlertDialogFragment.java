/*
 * Builds the dialog for an action's alert, using the campaign, action and beacon passed as
 * serializable fragment arguments. The OK handler opens the URL through ActionExecutor if the
 * action has one. It then logs a TRIGGERED entry through BeaconLogger, with metadata from the
 * configured SDK callbacks for an ENTER event. A cancel button is added only when there is a URL.
 */
package mobi.zennotix.beacons.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import mobi.zennotix.beacons.sdk.api.models.Action;
import mobi.zennotix.beacons.sdk.api.models.Beacon;
import mobi.zennotix.beacons.sdk.api.models.Campaign;
import mobi.zennotix.beacons.sdk.api.models.LogEntry;
import mobi.zennotix.beacons.sdk.helpers.ActionExecutor;
import mobi.zennotix.beacons.sdk.models.BeaconLogger;
import mobi.zennotix.beacons.sdk.models.HaraldAction;
import mobi.zennotix.beacons.sdk.models.HaraldEvent;

/**
 * Shows the alert of an action; confirming it opens the action's URL, if any, and logs the action
 * as triggered.
 */
public class AlertDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All three arguments must be set by whoever creates the fragment: action is read at once,
        // and campaign and beacon are dereferenced in the click handler, so a missing one fails
        // with a NullPointerException.
        final Campaign campaign = (Campaign) getArguments().getSerializable("extra_campaign");
        final Action action = (Action) getArguments().getSerializable("extra_action");
        final Beacon beacon = (Beacon) getArguments().getSerializable("extra_beacon");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(action.getAlert())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The application context is not tied to the lifetime of the dialog's
                        // activity.
                        Context context = getActivity().getApplicationContext();
                        // The log below runs with or without a URL, so every confirmed alert is
                        // logged as triggered.
                        if (action.hasUrl()) {
                            ActionExecutor.tryUrl(context, campaign, action, beacon);
                        }
                        // A beacon without a venue is logged with a null venue code.
                        String venueCode = beacon.getVenue() == null ? null : beacon.getVenue().getCode();
                        BeaconLogger.getInstance(context).logEvent(context, action, campaign.getObjectId(),
                                LogEntry.Type.TRIGGERED.getValue(), beacon, venueCode,
                                ITPBeacon.getConfiguration().getSDKCallbacks().metaDataForAction(context,
                                        new HaraldAction(action), new HaraldEvent(HaraldEvent.EventType.ENTER, beacon)));
                    }
                });
        // Without a URL, OK is the only button, so the alert can only be acknowledged.
        if (action.hasUrl()) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.create();
    }
}
