/*
 * Checks that a game ad source's map holds its url under KEY_URL.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import org.junit.Assert.assertEquals
import org.junit.Test

class GameAdMediaSourceTest {
    @Test
    fun toMapWritesTheAdUrl() {
        val map = GameAdMediaSource(url = "https://ads.example/game.xml", publisher = "games").toMap()

        assertEquals("https://ads.example/game.xml", map[GameAdMediaSource.KEY_URL])
    }
}
