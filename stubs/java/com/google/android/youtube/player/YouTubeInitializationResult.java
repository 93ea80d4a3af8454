// Stand-in for the YouTube Android Player API (a jar download, never on a registry): only the members this app calls.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, SERVICE_DISABLED
}
