package be.pellatix.android.news.util;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class BroadcastUtil {

    private BroadcastUtil() {
    }

    /**
     * Unregisters a receiver; a receiver that is not registered is ignored.
     */
    public static void unregisterReceiverQuietly(BroadcastReceiver receiver, Context context) {
        if (receiver != null && context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
        }
    }
}
