// Stand-in for the PDF SDK's com.pspdfkit.annotations.configuration.SoundAnnotationConfiguration: configuration of the sound tool.
package com.pspdfkit.annotations.configuration;

import androidx.annotation.NonNull;

public interface SoundAnnotationConfiguration extends AnnotationConfiguration {
    interface Builder {
        @NonNull
        Builder setAudioRecordingSampleRate(int sampleRate);

        @NonNull
        Builder setAudioRecordingTimeLimit(int recordingTimeLimitMs);

        @NonNull
        SoundAnnotationConfiguration build();
    }
}
