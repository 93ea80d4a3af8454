package com.pspdfkit.internal.audio

/**
 * An internal status to represent delicate audio handling states
 */
internal enum class AudioStatus {
    /**
     * Neither recording nor playback is active.
     */
    STOPPED,

    /**
     * Recording is active
     */
    RECORDING,

    /**
     * Recording is possible again after pausing, but not yet resumed
     */
    RECORDING_PAUSED,

    /**
     * Playback is active
     */
    PLAYING,

    /**
     * Playback is possible again after pause, but not yet resumed
     */
    PLAYING_PAUSED
}
