// Stand-in for the IAB Open Measurement SDK (build com.iab.omid.library.persgroepbe), which no registry serves: only the members this app calls.
package com.iab.omid.library.persgroepbe.adsession;

public final class AdSessionConfiguration {
    private AdSessionConfiguration() {
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
            Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        return new AdSessionConfiguration();
    }
}
