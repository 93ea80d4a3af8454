package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * The actions offered beside the album art of the current audio page.
 */
internal enum class CurrentAudioAction {
    ChangeSpeed,
    ShowQueue,
}
