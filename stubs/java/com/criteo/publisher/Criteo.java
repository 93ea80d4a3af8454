// Stand-in for the Criteo publisher SDK, which no registry serves: only the members this app calls.
// There is no bidding backend: every bid request answers with no bid.
package com.criteo.publisher;

import android.app.Application;

import com.criteo.publisher.model.BannerAdUnit;

import java.util.List;

public class Criteo {
    private Criteo() {
    }

    public void loadBid(BannerAdUnit adUnit, BidResponseListener listener) {
        listener.onResponse(null);
    }

    /** A null bid leaves the ad object as it is; the stand-in never hands out another. */
    public void enrichAdObjectWithBid(Object adObject, Bid bid) {
    }

    public static class Builder {
        public Builder(Application application, String criteoPublisherId) {
        }

        public Builder adUnits(List<BannerAdUnit> adUnits) {
            return this;
        }

        public Criteo init() {
            return new Criteo();
        }
    }
}
