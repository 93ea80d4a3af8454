package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

/**
 * Playing always counts as play-when-ready; Buffering and Seeking keep their own flag; every other
 * state, including Inactive, reports false.
 */
internal val AmaliaAudioPlayerPlaybackState.isPlayWhenReady: Boolean
    get() = when (this) {
        is AmaliaAudioPlayerPlaybackState.Content.Playing -> true
        is AmaliaAudioPlayerPlaybackState.Content.Buffering -> playWhenReady
        is AmaliaAudioPlayerPlaybackState.Content.Seeking -> playWhenReady
        is AmaliaAudioPlayerPlaybackState.Content.Completed,
        is AmaliaAudioPlayerPlaybackState.Content.Error,
        is AmaliaAudioPlayerPlaybackState.Content.Paused,
        is AmaliaAudioPlayerPlaybackState.Inactive,
        -> false
    }
