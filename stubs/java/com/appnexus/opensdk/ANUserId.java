// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk;

public class ANUserId {
    public ANUserId(String source, String userId) {
    }
}
