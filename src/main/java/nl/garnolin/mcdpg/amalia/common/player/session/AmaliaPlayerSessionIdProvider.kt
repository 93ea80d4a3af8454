package nl.garnolin.mcdpg.amalia.common.player.session

import java.util.UUID

public object AmaliaPlayerSessionIdProvider {
    /**
     * Each call yields a new random UUID with a fixed platform prefix, so identifiers never repeat
     * across sessions.
     */
    public fun new_(): String {
        return "amalia-android-${UUID.randomUUID()}"
    }
}
