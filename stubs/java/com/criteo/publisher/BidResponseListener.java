// Stand-in for the Criteo publisher SDK, which no registry serves: only the members this app calls.
package com.criteo.publisher;

public interface BidResponseListener {
    /** bid is null when there is none. */
    void onResponse(Bid bid);
}
