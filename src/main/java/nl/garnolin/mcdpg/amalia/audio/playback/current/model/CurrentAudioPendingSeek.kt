package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * A seek of the scrubber: none, still being dragged to [Ongoing.seekTo], or released at
 * [Processing.soughtTo] and waiting for the player to get there. Positions are in milliseconds.
 */
internal sealed interface CurrentAudioPendingSeek {
    data object None : CurrentAudioPendingSeek

    data class Ongoing(val seekTo: Long) : CurrentAudioPendingSeek

    data class Processing(val soughtTo: Long) : CurrentAudioPendingSeek
}
