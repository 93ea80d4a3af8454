// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk;

public enum ANClickThroughAction {
    RETURN_URL
}
