package mobi.zennotix.beacons.sdk.broadcastreceivers;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Calendar;

import mobi.zennotix.beacons.sdk.util.Log;

/**
 * Broadcastreceiver to start the webbrowser
 */
public class BrowserReceiver extends BroadcastReceiver {

    private static final String logTag = "Harald-" + BrowserReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A locked device cannot show the browser, so the broadcast is re-sent later instead of
        // launching now.
        if (keyguardManager.inKeyguardRestrictedInputMode()) {

            // The retry count travels in the intent itself; a first delivery has no extra and
            // counts as zero.
            int launchTry = intent.getIntExtra("lockLaunchTry", 0);
            launchTry = launchTry + 1;

            // try max 10 times to launch the webbrowser
            int delay = 1; // seconds
            // After ten retries at one second apart the URL is dropped and nothing is shown.
            if (launchTry > 10) {
                Log.d(logTag, String.format("Tried to launch the browser for %s times, but the device is still locked. Over and out.", 10));
            } else {
                // The same intent is reused so the url extra survives every retry along with the
                // updated count.
                intent.putExtra("lockLaunchTry", launchTry);

                long runtime = Calendar.getInstance().getTimeInMillis() + (delay * 1000);
                AlarmManager alarmMgr = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                // FLAG_UPDATE_CURRENT with a fixed request code keeps one pending retry and
                // refreshes its extras rather than stacking alarms.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // RTC_WAKEUP fires even if the device sleeps, so the lock check runs again one
                // second later.
                alarmMgr.set(AlarmManager.RTC_WAKEUP, runtime, pendingIntent);

                Log.d(logTag, String.format("Launching browser again in %s second", delay));
            }
        } else {

            String url = intent.getStringExtra("url");
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));

            // check first whether calling this URL will not cause a crash because the application to handle the
            // intent is not installed on the device
            if (context.getPackageManager().resolveActivity(i, 0) != null) {
                context.startActivity(i);
                Log.userLog(logTag, "Show default webview");
            } else {
                Log.userLog(logTag, "Abort webview: calling this url will cause a crash, probably the app to view this intent is not installed");
            }
        }
    }
}
