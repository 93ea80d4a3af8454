package nl.garnolin.mcdpg.amalia.player.modern.model.ext

import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgressState

/**
 * Only states implementing AmaliaProgressState carry progress; every other state gives null.
 */
public fun AmaliaPlayerPlaybackState.getProgressOrNull(): AmaliaProgress? = if (this is AmaliaProgressState) progress else null

/**
 * Callers can match on Unknown instead of handling null.
 */
public fun AmaliaPlayerPlaybackState.getProgressOrUnknown(): AmaliaProgress = getProgressOrNull() ?: AmaliaProgress.Unknown

@get:JvmName("progressOrUnknownOf")
public val AmaliaPlayerPlaybackState.progressOrUnknown: AmaliaProgress
    get() = getProgressOrUnknown()
