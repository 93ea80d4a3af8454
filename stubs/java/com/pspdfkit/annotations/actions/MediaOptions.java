// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.MediaOptions: playback options of media annotations.
package com.pspdfkit.annotations.actions;

public enum MediaOptions {
    AUTO_PLAY, CONTROLS_ENABLED
}
