package com.pspdfkit.internal.annotations.configuration

import androidx.annotation.IntRange
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.SoundAnnotationConfiguration

/**
 * Sound builder supporting only the annotation note as a generic property, plus recording
 * settings.
 */
internal class SoundAnnotationConfigurationBuilder : PropertyBuilderBase<SoundAnnotationConfiguration.Builder>(AnnotationProperty.ANNOTATION_NOTE),
    SoundAnnotationConfiguration.Builder {

    /**
     * Sets the sample rate for audio recording.
     *
     * @param sampleRate The sample rate for the audio recording in Hz.
     */
    override fun setAudioRecordingSampleRate(@IntRange sampleRate: Int): SoundAnnotationConfiguration.Builder {
        // The value is stored without any range check.
        properties.set(AnnotationPropertyKey.SAMPLE_RATE, sampleRate)
        return this
    }

    /**
     * Maximum recording time of audio recording in milliseconds.
     */
    override fun setAudioRecordingTimeLimit(@IntRange recordingTimeLimitMs: Int):
        SoundAnnotationConfiguration.Builder {
        // Stored in milliseconds without validation.
        properties.set(AnnotationPropertyKey.RECORDING_TIME_LIMIT, recordingTimeLimitMs)
        return this
    }

    /**
     * Creates a new [SoundAnnotationConfiguration] based on the previously
     * configured properties.
     */
    override fun build(): SoundAnnotationConfiguration = SoundAnnotationConfigurationImpl(properties)
}
