package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player

import android.content.Context

/**
 * Keeps which legacy player holds the background media session; the last one to ask holds it.
 */
internal class MediaSessionRequester {
    var sessionOwnerKey: String? = null
        private set

    fun requestSession(context: Context, playerManager: PlayerManagerLegacy) {
        sessionOwnerKey = playerManager.key
    }
}
