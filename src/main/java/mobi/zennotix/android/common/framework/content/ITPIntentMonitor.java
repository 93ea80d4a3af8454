package mobi.zennotix.android.common.framework.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * ITPIntentMonitor
 */
public class ITPIntentMonitor extends BroadcastReceiver {

    // ITPLoader
    private ITPLoader loader;

    /**
     * Registration happens in the constructor, so the receiver is live as soon as it is built; the
     * loader is responsible for unregistering it on reset.
     */
    public ITPIntentMonitor(ITPLoader loader, IntentFilter[] intentFilters) {
        this.loader = loader;

        // add ourself to all intentfilters
        LocalBroadcastManager broadcast = LocalBroadcastManager.getInstance(this.loader.getContext());
        // A null filter array throws here; an empty array registers nothing and the monitor never
        // fires.
        for (IntentFilter filter : intentFilters) {
            broadcast.registerReceiver(this, filter);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any matching broadcast counts as a content change; the intent itself is not inspected.
        this.loader.onContentChanged();
    }
}
