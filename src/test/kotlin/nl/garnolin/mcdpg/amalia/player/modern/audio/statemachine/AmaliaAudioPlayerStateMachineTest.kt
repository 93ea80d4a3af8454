/*
 * Feeds player actions straight into AmaliaAudioPlayerStateMachine, built around one article
 * playable and a reducer with the exception mapper. Each test reads the result from
 * stateMachine.state or from a listener's record of states. Player state changes pick the content
 * state, Playing or Paused. Progress actions then fill in its progress, errors become
 * Content.Error, and dispose moves the machine to Released, after which it ignores further actions
 * and stops notifying listeners.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.AmaliaPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The state of an article read aloud, as the audio service feeds the player's events into the
 * playable's state machine.
 */
@RunWith(RobolectricTestRunner::class)
class AmaliaAudioPlayerStateMachineTest {

    /**
     * A finite, non-live article of 60 seconds, so progress maps to AmaliaProgress.Finite rather
     * than a live form.
     */
    private val article = AmaliaAudioPlayable(
        mediaId = "urn:article:1",
        type = PlaybackType.Audio.Article,
        duration = 60_000L,
        url = "http://127.0.0.1/audio/1.mp3",
        imageUrl = null,
        title = "Article",
        subtitle = null,
        isPremium = false,
        isLive = false,
        publicationTimestamp = 0L,
        shareInfo = null,
        descriptionHtml = null,
        trackingParameters = AmaliaAudioTrackingParameters(
            sessionId = "session",
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playbackMode = MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed,
        ),
    )

    /**
     * A fresh machine per test keeps states and listeners from leaking between tests.
     */
    private fun newStateMachine() = AmaliaAudioPlayerStateMachine(article, AmaliaAudioPlayerStateReducer(AmaliaPlaybackExceptionMapper()))

    @Test
    fun playingArticleCarriesTheProgressTheServiceTicks() {
        val stateMachine = newStateMachine()
        val states = mutableListOf<AmaliaAudioPlayerState>()
        stateMachine.addStateListener { states.add(it) }

        // STATE_READY with isPlaying true selects Playing; the progress that follows fills its
        // position, duration and buffered fraction.
        stateMachine.onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(Player.STATE_READY, isPlaying = true, playWhenReady = true))
        stateMachine.onAction(AmaliaAudioPlayerStateAction.Progress(position = 15_000L, duration = 60_000L, bufferedFraction = 0.5f, isLive = false))

        // A new listener first hears the state it joins in.
        assertTrue(states.first().playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted)
        // Example: position 15_000 of 60_000 with half buffered is stored as Finite(15_000,
        // 60_000, 0.5f).
        assertEquals(
            AmaliaAudioPlayerPlaybackState.Content.Playing(AmaliaProgress.Finite(15_000L, 60_000L, 0.5f)),
            stateMachine.state.playbackState,
        )
    }

    @Test
    fun bufferedFractionOutsideZeroToOneIsStoredAsZero() {
        val stateMachine = newStateMachine()
        // Ready but not playing selects Paused instead of Playing.
        stateMachine.onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(Player.STATE_READY, isPlaying = false, playWhenReady = false))
        stateMachine.onAction(AmaliaAudioPlayerStateAction.Progress(position = 1_000L, duration = 60_000L, bufferedFraction = 1.2f, isLive = false))

        assertEquals(
            AmaliaAudioPlayerPlaybackState.Content.Paused(AmaliaProgress.Finite(1_000L, 60_000L, 0f)),
            stateMachine.state.playbackState,
        )
    }

    @Test
    fun playerErrorBecomesAnAudioExoException() {
        val stateMachine = newStateMachine()
        // A network connection failure, given with a null cause of its own.
        val failure = PlaybackException("source failed", null, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)

        stateMachine.onAction(AmaliaAudioPlayerStateAction.Error(failure))

        // An error action alone, without any earlier state change, is enough to reach
        // Content.Error.
        val error = stateMachine.state.playbackState as AmaliaAudioPlayerPlaybackState.Content.Error
        assertTrue(error.exception is AmaliaAudioExoException)
        // The mapped exception keeps the player's original failure as its cause.
        assertEquals(failure, error.exception.cause)
    }

    @Test
    fun releasedIsFinalAndSilencesTheListeners() {
        val stateMachine = newStateMachine()
        val states = mutableListOf<AmaliaAudioPlayerState>()
        stateMachine.addStateListener { states.add(it) }

        // Dispose moves the machine to Released, and the play action that follows changes neither
        // the state nor the listener record.
        stateMachine.dispose()
        stateMachine.onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(Player.STATE_READY, isPlaying = true, playWhenReady = true))

        assertTrue(stateMachine.state.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released)
        // Two states were heard: Unstarted when the listener was added and Released on dispose.
        assertEquals(2, states.size)
    }
}
