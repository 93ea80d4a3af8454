// Stand-in for the Krux (Salesforce DMP) Android SDK, which no registry serves: only the members this app calls.
// There is no DMP backend: page views and events go nowhere and no segments ever arrive.
package com.krux.androidsdk.aggregator;

import android.content.Context;
import android.os.Bundle;

public final class KruxEventAggregator {
    private KruxEventAggregator() {
    }

    public static void initialize(Context context, String configId, KruxSegments segmentsCallback, boolean debug) {
    }

    public static void trackPageView(String pageUrl, Bundle pageAttributes, Bundle userAttributes) {
    }

    public static void fireEvent(String eventUid, Bundle eventAttributes) {
    }
}
