// Stand-in for the Xandr (AppNexus) mobile SDK, which no registry serves: only the members this app calls.
// Settings only steer the video player of loaded ads, and the stand-in loads none, so they are not kept.
package com.appnexus.opensdk;

public class ANVideoPlayerSettings {
    private static final ANVideoPlayerSettings INSTANCE = new ANVideoPlayerSettings();

    public static ANVideoPlayerSettings getVideoPlayerSettings() {
        return INSTANCE;
    }

    public void shouldShowTopBar(boolean show) {
    }

    public void shouldShowAdText(boolean show) {
    }

    public void setAdText(String text) {
    }

    public void shouldShowFullScreenControl(boolean show) {
    }

    public void shouldShowClickThroughControl(boolean show) {
    }

    public void setClickThroughText(String text) {
    }

    public void shouldShowVolumeControl(boolean show) {
    }
}
