// Stand-in for the YouTube Android Player API (a jar download, never on a registry): only the members this app calls.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeApiServiceUtil {
    private YouTubeApiServiceUtil() {
    }

    /** The stand-in has no player API service, so callers fall back to plain intents. */
    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
