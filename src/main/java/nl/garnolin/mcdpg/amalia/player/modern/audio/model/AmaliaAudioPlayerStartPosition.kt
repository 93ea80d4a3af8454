package nl.garnolin.mcdpg.amalia.player.modern.audio.model

/**
 * Whether playback starts at the beginning or resumes from a previous position.
 */
enum class AmaliaAudioPlayerStartPosition {
    Beginning,
    Resume,
}
