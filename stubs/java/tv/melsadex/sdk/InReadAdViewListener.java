// Stand-in for the Melsadex in-read video SDK, which no registry serves: only the members this app calls.
package tv.melsadex.sdk;

import tv.melsadex.sdk.renderer.InReadAdView;

public interface InReadAdViewListener {
    void onAdReceived(InReadAdView ad, AdRatio adRatio);

    void onAdRatioUpdate(AdRatio adRatio);

    void onFailToReceiveAd(String failReason);

    void onAdError(int code, String description);

    void onAdClosed();

    void onAdExpandedToFullscreen();

    void onAdCollapsedFromFullscreen();

    void adOpportunityTrackerView(AdOpportunityTrackerView trackerView);
}
