// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk;

public class AdSize {
    public AdSize(int width, int height) {
    }
}
