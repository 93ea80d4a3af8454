// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk;

import java.util.ArrayList;

public class ANDSAResponseInfo {
    private final int adRender;
    private final ArrayList<ANDSATransparencyInfo> transparencyList;

    public ANDSAResponseInfo(int adRender, ArrayList<ANDSATransparencyInfo> transparencyList) {
        this.adRender = adRender;
        this.transparencyList = transparencyList;
    }

    public int getAdRender() {
        return adRender;
    }

    public ArrayList<ANDSATransparencyInfo> getTransparencyList() {
        return transparencyList;
    }
}
