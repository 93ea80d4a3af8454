/*
 * Base for broadcast receivers that pass each received Intent to a typed handler given at
 * construction, along with an IntentFilter built from a single action string. Subclasses implement
 * the two-argument onReceive, and nothing is delivered when the handler is null.
 */
package be.pellatix.android.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BaseReceiver<T> extends BroadcastReceiver {

    private final T handler;

    private final IntentFilter intentFilter;

    public BaseReceiver(final T handler, final String filterAction) {
        this.handler = handler;
        intentFilter = new IntentFilter(filterAction);
    }

    protected final IntentFilter getIntentFilter() {
        return intentFilter;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (handler != null) {
            onReceive(handler, intent);
        }
    }

    protected abstract void onReceive(T handler, Intent intent);
}
