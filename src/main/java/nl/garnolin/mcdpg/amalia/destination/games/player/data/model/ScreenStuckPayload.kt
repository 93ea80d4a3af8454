package nl.garnolin.mcdpg.amalia.destination.games.player.data.model

import android.graphics.Bitmap

/**
 * Screenshot plus key/value log describing a stuck game screen.
 */
internal data class ScreenStuckPayload(
    val image: Bitmap,
    val log: Map<String, String>,
) {
    /**
     * Empty companion kept so extension factories can attach to it.
     */
    companion object
}
