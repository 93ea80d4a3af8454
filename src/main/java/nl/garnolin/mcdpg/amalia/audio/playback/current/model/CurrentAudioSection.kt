package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * The section of the current audio page the user asked for.
 */
internal enum class CurrentAudioSection {
    Main,
    Queue,
}
