// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Loads no ad: every loadAd reports UNABLE_TO_FILL to the listener. */
public abstract class AdView extends FrameLayout {
    private AdListener adListener;

    protected AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public ANAdResponseInfo getAdResponseInfo() {
        return null;
    }

    public boolean loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdRequestFailed(this, new ResultCode(ResultCode.UNABLE_TO_FILL));
        });
        return true;
    }

    public void activityOnResume() {
    }

    public void activityOnPause() {
    }

    public void destroy() {
        adListener = null;
    }
}
