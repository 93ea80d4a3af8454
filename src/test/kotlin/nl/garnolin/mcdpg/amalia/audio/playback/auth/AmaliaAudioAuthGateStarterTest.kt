/*
 * Checks the starter that asks the auth provider before the player plays, and that passes the
 * provider's response to a callback. The player and the monitor are fakes written in the test. The
 * player's state is fixed at Unstarted and its play only increments plays, so the test reads how
 * often playback started from that counter. The single test makes the provider's first request
 * throw. It then checks that a second playAudioContent call asks the provider again, reports one
 * Allowed and plays once.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerConfigState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The auth gate in front of a podcast's play button: the app's auth provider is asked before an unstarted episode
 * plays.
 */
@RunWith(RobolectricTestRunner::class)
class AmaliaAudioAuthGateStarterTest {

    /**
     * The episode is a free podcast that has not started. The fake player exposes it as its
     * playable.
     */
    private val episode = AmaliaAudioPlayable(
        mediaId = "urn:podcast:1",
        type = PlaybackType.Audio.Podcast,
        duration = 60_000L,
        url = "http://127.0.0.1/audio/1.mp3",
        imageUrl = null,
        title = "Episode",
        subtitle = null,
        isPremium = false,
        isLive = false,
        publicationTimestamp = 0L,
        shareInfo = null,
        descriptionHtml = null,
        trackingParameters = AmaliaAudioTrackingParameters(
            sessionId = "session",
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playbackMode = MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline,
        ),
    )

    /**
     * Incremented by the fake player's play and read in the assertions. A value of 1 means exactly
     * one playback start.
     */
    private var plays = 0

    private val player = object : AmaliaAudioPlayer {
        // The state is built once and never changes, and stateFlow emits only this value. The
        // starter therefore always sees an Unstarted player for the episode's media id.
        override val state = AmaliaAudioPlayerState(
            mediaId = episode.mediaId,
            playerConfigState = AmaliaAudioPlayerConfigState(AmaliaPlayerVolume(1f), AmaliaPlayerSpeed(1f)),
            playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Unstarted(),
        )
        override val playable = episode
        override val stateFlow: Flow<AmaliaAudioPlayerState> = flowOf(state)
        override fun play(startPosition: AmaliaAudioPlayerStartPosition) {
            plays++
        }
        // These player controls do nothing, so only play leaves a trace.
        override fun stop() = Unit
        override fun pause() = Unit
        override fun dispose() = Unit
        override fun setPlaybackSpeed(speed: Float) = Unit
        override fun seek(positionMillis: Long) = Unit
    }

    /**
     * Every method of this monitor is a no-op, so anything the starter reports to monitoring is
     * dropped.
     */
    private val monitor = object : Monitor {
        override fun startSession() = Unit
        override fun startMeasurement(key: String, transaction: String, task: String) = Unit
        override fun endMeasurement(key: String, transaction: String, status: EventStatus?, throwable: Throwable?) = Unit
        override fun sendException(throwable: Throwable) = Unit
        override fun addOthers(category: String, map: Map<String, Any>) = Unit
    }

    @Test
    fun playAfterAFailedAuthorisationRequestStillPlays() = runBlocking {
        var requests = 0
        // checkPlaybackAuthorisation always answers Allowed. Even so, the assertions expect
        // requestPlaybackAuthorisation to be reached on both calls.
        val authProvider = object : MCDPGAuthProvider {
            override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent) =
                MCDPGAuthProviderResponse.Success.Allowed

            // The post-increment compares the old value. The first call sees 0 and throws; the
            // second sees 1 and returns Allowed. requests ends at 2.
            override suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse {
                // The first request fails as an app's provider does without a network.
                if (requests++ == 0) throw IOException("no network")
                return MCDPGAuthProviderResponse.Success.Allowed
            }
        }
        // The starter gets the fake provider, a real AuthAudioContentMapper and the no-op monitor.
        val starter = AmaliaAudioAuthGateStarter(authProvider, AuthAudioContentMapper(), monitor)
        val results = mutableListOf<MCDPGAuthProviderResponse>()

        // runCatching absorbs the IOException if it escapes playAudioContent. The test does not
        // depend on whether it escapes, only on what the second call does.
        runCatching { starter.playAudioContent(player) { results += it } }
        starter.playAudioContent(player) { results += it }

        // A count of 2 shows that the failed request was not remembered, so the provider is asked
        // again on the second call.
        assertEquals(2, requests)
        // Only one Allowed was recorded, so the failed attempt gave the callback nothing.
        assertEquals(listOf<MCDPGAuthProviderResponse>(MCDPGAuthProviderResponse.Success.Allowed), results)
        assertEquals(1, plays)
    }
}
