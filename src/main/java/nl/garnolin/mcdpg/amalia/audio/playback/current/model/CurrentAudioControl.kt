package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * The playback controls of the current audio page, in on-screen order.
 */
internal enum class CurrentAudioControl {
    SkipToPrevious,
    SeekBackwards,
    TogglePlay,
    SeekForwards,
    SkipToNext,
}
