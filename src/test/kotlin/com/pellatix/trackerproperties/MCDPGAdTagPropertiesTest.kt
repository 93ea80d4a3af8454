package com.pellatix.trackerproperties

import org.junit.Assert.assertEquals
import org.junit.Test

/** The ad tag properties that the app sets (user ids) and the media SDK adds to its ad calls per player. */
class MCDPGAdTagPropertiesTest {
    @Test
    fun adCallGetsTheSessionPropertiesWithThePlayersOwnOnTop() {
        MCDPGAdTagProperties.addSessionProperty("dmoi", "user-1")
        MCDPGAdTagProperties.addSessionProperty("section", "home")
        MCDPGAdTagProperties.addProperty("player-1", "section", "sport")

        assertEquals(mapOf("dmoi" to "user-1", "section" to "sport"), MCDPGAdTagProperties.getProperties("player-1"))
        assertEquals(mapOf("dmoi" to "user-1", "section" to "home"), MCDPGAdTagProperties.getProperties(null))
    }
}
