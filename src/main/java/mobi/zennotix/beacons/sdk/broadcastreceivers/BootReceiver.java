package mobi.zennotix.beacons.sdk.broadcastreceivers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.zennotix.beacons.sdk.BeaconPrefs;
import mobi.zennotix.beacons.sdk.ITPBeacon;

// Receiver automatically triggered on boot
public class BootReceiver extends BroadcastReceiver {

    /**
     * Boot start is opt-in; when the preference is off the receiver does nothing and the SDK stays
     * stopped until the app starts it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (BeaconPrefs.isBootStartEnabled(context)) {
            // The cast assumes the application context is the app's Application object, which
            // start needs.
            ITPBeacon.getConfiguration().start((Application) context.getApplicationContext());
        }
    }
}
