// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
package tv.melsadex.sdk.renderer;

import android.content.Context;
import android.widget.FrameLayout;

import tv.melsadex.sdk.InReadAd;

public class InReadAdView extends FrameLayout {
    private final InReadAd inReadAd = new InReadAd();

    public InReadAdView(Context context) {
        super(context);
    }

    public InReadAd getInReadAd() {
        return inReadAd;
    }

    public void clean() {
        removeAllViews();
    }
}
