// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk;

public class ANAdResponseInfo {
    private final String creativeId;
    private final String auctionId;
    private final ANDSAResponseInfo dsaResponseInfo;

    public ANAdResponseInfo(String creativeId, String auctionId, ANDSAResponseInfo dsaResponseInfo) {
        this.creativeId = creativeId;
        this.auctionId = auctionId;
        this.dsaResponseInfo = dsaResponseInfo;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public ANDSAResponseInfo getDsaResponseInfo() {
        return dsaResponseInfo;
    }
}
