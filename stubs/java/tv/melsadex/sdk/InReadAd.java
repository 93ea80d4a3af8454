// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
package tv.melsadex.sdk;

import androidx.lifecycle.Lifecycle;

public class InReadAd {
    public void registerLifecycle(Lifecycle lifecycle) {
    }
}
