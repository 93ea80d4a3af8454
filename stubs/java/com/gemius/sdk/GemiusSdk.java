// Stand-in for the Gemius SDK (audience measurement), which no registry serves: only the members this app calls.
package com.gemius.sdk;

import android.content.Context;

public final class GemiusSdk {
    private GemiusSdk() {
    }

    public static void init(Context context) {
    }
}
