// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
package tv.melsadex.sdk;

import android.content.Context;

public final class MelsadexSDK {
    private MelsadexSDK() {
    }

    public static InReadAdPlacement createInReadPlacement(Context context, int pid, AdPlacementSettings settings) {
        return new InReadAdPlacement();
    }
}
