// Stand-in for the Criteo publisher SDK, which no registry serves: only the members this app calls.
package com.criteo.publisher.model;

public class BannerAdUnit {
    public BannerAdUnit(String adUnitId, AdSize size) {
    }
}
