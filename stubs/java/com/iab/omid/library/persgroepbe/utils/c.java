// Stand-in for the IAB Open Measurement SDK (build com.iab.omid.library.persgroepbe), which no registry serves: only the members this app calls.
package com.iab.omid.library.persgroepbe.utils;

import org.json.JSONException;
import org.json.JSONObject;

public final class c {
    private c() {
    }

    /** Puts the value under the key; a value JSON cannot hold is left out. */
    public static void a(JSONObject jsonObject, String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
