package nl.garnolin.mcdpg.amalia.audio.playback.util

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlaybackSpeedProvider
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The speed button of the miniplayer and the current audio page: each tap moves to the next speed
 * of the cycle, shown without trailing zeros.
 */
class AmaliaSpeedFormatterTest {

    @Test
    fun speedButtonCyclesThroughTheSpeedsAndShowsThem() {
        val shown = generateSequence(1.0f) { AmaliaPlaybackSpeedProvider.getNextPlaybackSpeed(AmaliaPlayerSpeed(it)) }
            .take(8)
            .map { AmaliaSpeedFormatter.format(it) }
            .toList()

        assertEquals(listOf("1x", "1.2x", "1.5x", "1.8x", "2x", "0.5x", "0.8x", "1x"), shown)
    }

    @Test
    fun unknownSpeedRestartsTheCycleAfterNormalSpeed() {
        assertEquals(1.2f, AmaliaPlaybackSpeedProvider.getNextPlaybackSpeed(AmaliaPlayerSpeed(1.33f)))
    }
}
