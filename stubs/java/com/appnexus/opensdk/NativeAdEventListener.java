// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk;

public interface NativeAdEventListener {
    void onAdWasClicked();

    void onAdWasClicked(String clickUrl, String fallbackURL);

    void onAdWillLeaveApplication();

    void onAdImpression();

    void onAdAboutToExpire();

    void onAdExpired();
}
