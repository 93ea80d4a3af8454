// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
package com.appnexus.opensdk.utils;

import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** The object under key, or null when there is none. */
    public static JSONObject getJSONObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }
}
