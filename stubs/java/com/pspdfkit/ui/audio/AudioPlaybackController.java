// Stand-in for the PDF SDK's com.pspdfkit.ui.audio.AudioPlaybackController: controls playback of a sound annotation.
package com.pspdfkit.ui.audio;

public interface AudioPlaybackController {
}
