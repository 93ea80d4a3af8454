// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
// There is no ad server: every request reports that no ad was received.
package tv.melsadex.sdk;

import android.os.Handler;
import android.os.Looper;

public class InReadAdPlacement {
    public void requestAd(AdRequestSettings settings, InReadAdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailToReceiveAd("No fill"));
    }
}
