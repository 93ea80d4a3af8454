// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
// The request settings are not kept: the stand-in requests no ad (see AdView.loadAd).
package com.appnexus.opensdk;

import android.content.Context;

import java.util.List;

public class BannerAdView extends AdView {
    private int rendererId;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setInventoryCodeAndMemberID(int memberId, String inventoryCode) {
    }

    public void setClickThroughAction(ANClickThroughAction action) {
    }

    public void setAutoRefreshInterval(int interval) {
    }

    public int getRendererId() {
        return rendererId;
    }

    public void setRendererId(int rendererId) {
        this.rendererId = rendererId;
    }

    public void setAllowBannerDemand(boolean allow) {
    }

    public void setAllowNativeDemand(boolean allow) {
    }

    public void setAllowVideoDemand(boolean allow) {
    }

    public void setAdSizes(List<AdSize> sizes) {
    }

    public void addCustomKeywords(String key, String value) {
    }

    public int getCreativeWidth() {
        return 0;
    }

    public int getCreativeHeight() {
        return 0;
    }
}
