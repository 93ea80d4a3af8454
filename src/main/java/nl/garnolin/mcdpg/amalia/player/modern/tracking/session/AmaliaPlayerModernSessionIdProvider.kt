package nl.garnolin.mcdpg.amalia.player.modern.tracking.session

import java.util.UUID

object AmaliaPlayerModernSessionIdProvider {

    /**
     * Each call returns a fresh random UUID behind the "amalia-android-" prefix, so ids never
     * repeat across sessions.
     */
    fun new(): String = "amalia-android-${UUID.randomUUID()}"

}
