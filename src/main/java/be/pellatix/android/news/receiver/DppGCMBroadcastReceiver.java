package be.pellatix.android.news.receiver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

import be.pellatix.android.news.service.GCMIntentService;

/**
 * Receives the GCM push messages and hands them to {@link GCMIntentService}, keeping the device
 * awake until the service is done with them.
 */
public class DppGCMBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
        startWakefulService(context, intent.setComponent(service));
        setResultCode(Activity.RESULT_OK);
    }
}
