// Stand-in for the IAB Open Measurement SDK (build com.iab.omid.library.persgroepbe), which no registry serves: only the members this app calls.
package com.iab.omid.library.persgroepbe.adsession;

public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }
}
