// Stand-in for the PDF SDK's com.pspdfkit.ui.audio.AudioRecordingController: controls recording into a sound annotation.
package com.pspdfkit.ui.audio;

public interface AudioRecordingController {
}
