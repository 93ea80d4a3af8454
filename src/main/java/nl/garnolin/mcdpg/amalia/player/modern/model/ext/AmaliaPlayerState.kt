package nl.garnolin.mcdpg.amalia.player.modern.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState

/**
 * Same rule as the playback state variant, reached through the player state.
 */
public fun AmaliaPlayerState<*>.getProgressOrNull(): AmaliaProgress? = playbackState.let { if (it is AmaliaProgressState) it.progress else null }

@get:JvmName("progressOrNullOf")
public val AmaliaPlayerState<*>.progressOrNull: AmaliaProgress?
    get() = getProgressOrNull()
