// Stand-in for the PDF SDK's com.pspdfkit.ui.audio.AudioModeListeners: registration of listeners for the audio playback and recording modes.
package com.pspdfkit.ui.audio;

import androidx.annotation.NonNull;

public interface AudioModeListeners {
    /** Notified when sound annotation playback starts, changes or ends. */
    interface AudioPlaybackModeChangeListener {
        void onEnterAudioPlaybackMode(@NonNull AudioPlaybackController controller);

        void onChangeAudioPlaybackMode(@NonNull AudioPlaybackController controller);

        void onExitAudioPlaybackMode(@NonNull AudioPlaybackController controller);
    }

    /** Notified when sound annotation recording starts, changes or ends. */
    interface AudioRecordingModeChangeListener {
        void onEnterAudioRecordingMode(@NonNull AudioRecordingController controller);

        void onChangeAudioRecordingMode(@NonNull AudioRecordingController controller);

        void onExitAudioRecordingMode(@NonNull AudioRecordingController controller);
    }

    void addAudioPlaybackModeChangeListener(@NonNull AudioPlaybackModeChangeListener listener);

    void removeAudioPlaybackModeChangeListener(@NonNull AudioPlaybackModeChangeListener listener);

    void addAudioRecordingModeChangeListener(@NonNull AudioRecordingModeChangeListener listener);

    void removeAudioRecordingModeChangeListener(@NonNull AudioRecordingModeChangeListener listener);
}
