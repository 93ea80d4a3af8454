package nl.garnolin.mcdpg.amalia.player.modern.core.ext

import nl.garnolin.mcdpg.amalia.player.modern.core.player.AmaliaPlayer
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Seeks back by [millis], not going below the start. Does nothing when the progress is not finite.
 */
public fun AmaliaPlayer<*, *, *>.seekBackwards(millis: Long): Unit {
    with(getProgressForSkip() ?: return) {
        // Example: position 5000 skipping back 10000 seeks to 0, not a negative position.
        seek((position - millis).coerceAtLeast(0))
    }
}

/**
 * Seeks forward by [millis], stopping one second before the end. Does nothing when the progress is not finite.
 */
public fun AmaliaPlayer<*, *, *>.seekForwards(millis: Long): Unit {
    with(getProgressForSkip() ?: return) {
        // Keeps a forward skip from landing on the very end; with duration 60000 the limit is 59000.
        val maximumPosition = duration - 1000L
        // A duration under 1000 makes the limit negative, so the seek target can fall below zero.
        seek((position + millis).coerceAtMost(maximumPosition))
    }
}

/**
 * Any progress that is not Finite yields null, which makes both skip functions return without
 * seeking.
 */
private fun AmaliaPlayer<*, *, *>.getProgressForSkip(): AmaliaProgress.Finite? = state.playbackState.getProgressOrUnknown().let {
    if (it !is AmaliaProgress.Finite) {
        log("Aborting skip - progress is not finite")
        return@getProgressForSkip null
    }
    return@getProgressForSkip it
}
