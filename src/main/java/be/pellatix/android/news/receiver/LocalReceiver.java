/*
 * Adds LocalBroadcastManager plumbing to BaseReceiver. getUri namespaces action names, so "LIKE"
 * becomes "be.pellatix.android.news.LIKE". Static helpers register or unregister any number of
 * receivers at once with the app-local broadcast manager.
 */
package be.pellatix.android.news.receiver;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class LocalReceiver<T> extends BaseReceiver<T> {

    public LocalReceiver(final T handler, final String action) {
        super(handler, action);
    }

    protected static String getUri(final String suffix) {
        return "be.pellatix.android.news." + suffix;
    }

    /**
     * Sends through the same app-local manager, so only receivers added with register can hear it.
     */
    protected static void broadcast(final Context context, final Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void register(final Context context, final LocalReceiver... localReceivers) {
        register(LocalBroadcastManager.getInstance(context), localReceivers);
    }

    private static void register(final LocalBroadcastManager manager, final LocalReceiver... localReceivers) {
        for (final LocalReceiver localReceiver : localReceivers) {
            localReceiver.register(manager);
        }
    }

    /**
     * Uses the filter built by BaseReceiver, so only intents carrying this receiver's single
     * action reach it.
     */
    private void register(final LocalBroadcastManager manager) {
        manager.registerReceiver(this, getIntentFilter());
    }

    public static void unregister(final Context context, final LocalReceiver... localReceivers) {
        unregister(LocalBroadcastManager.getInstance(context), localReceivers);
    }

    /**
     * Receivers are removed by reference, so this must be given the same instances that were
     * registered.
     */
    private static void unregister(final LocalBroadcastManager manager, final LocalReceiver... localReceivers) {
        for (final LocalReceiver localReceiver : localReceivers) {
            manager.unregisterReceiver(localReceiver);
        }
    }

}
