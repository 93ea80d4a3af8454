// Stand-in for the YouTube Android Player API (a jar download, never on a registry): only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    /** Without the player API the video opens through the YouTube app's own view intent. */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis, boolean autoplay, boolean lightboxMode) {
        return YouTubeIntents.createPlayVideoIntent(activity, videoId);
    }
}
