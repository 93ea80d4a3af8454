// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk;

import java.util.HashMap;

public interface NativeAdResponse {
    enum Network {
        APPNEXUS
    }

    Network getNetworkIdentifier();

    String getTitle();

    String getDescription();

    String getAdditionalDescription();

    String getImageUrl();

    String getIconUrl();

    String getVastXml();

    String getSponsoredBy();

    String getPrivacyLink();

    String getCallToAction();

    HashMap<String, Object> getNativeElements();

    ANAdResponseInfo getAdResponseInfo();
}
