/*
 * Checks the mini player view model and the current-player flow against an in-process audio
 * service, whose Koin graph supplies every object both tests use. The first test plays an
 * article's audio and then steps the view model through pause, resume and close. Because the view
 * state follows the service rather than the call that changed it, each step waits with awaitUntil
 * and then cross-checks the session player. The second test connects a media controller first,
 * then sets and clears the shared player owner, and expects the player handed out in between to
 * end released.
 */
package nl.garnolin.mcdpg.amalia.miniplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import nl.garnolin.mcdpg.amalia.audio.AudioServiceInProcess
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The mini player over the app shows the item the audio service plays, toggles it between
 * playing and paused, and hides once it is closed.
 */
@RunWith(RobolectricTestRunner::class)
class MiniplayerFollowsPlaybackTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards; its root is passed to
     * AudioServiceInProcess.mp3File.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A fresh service per test, made in setUp and closed in tearDown, so playback state never
     * carries over between tests.
     */
    private lateinit var audio: AudioServiceInProcess

    @Before
    fun setUp() {
        audio = AudioServiceInProcess()
    }

    @After
    fun tearDown() = audio.close()

    @Test
    fun miniplayerFollowsThePlayingItemUntilClosed() {
        val viewModel = audio.koin.get<MiniplayerViewModel>()
        // Nothing has played yet, so the mini player has no state to show.
        assertNull(viewModel.viewState)

        // Waiting on the view state, not on the play call, since the service reports playback
        // asynchronously.
        audio.playerFor(audio.articleAudio(AudioServiceInProcess.mp3File(folder.root))).play()
        audio.awaitUntil("the mini player shows the item playing") { viewModel.viewState?.isPlaying == true }
        assertEquals("Read aloud", viewModel.viewState?.title)

        // The first click pauses and the second resumes, so the same call is checked both in the
        // view state and in sessionPlayer.
        viewModel.onPlayPauseClick()
        audio.awaitUntil("the mini player shows it paused") { viewModel.viewState?.isPlaying == false }
        assertFalse(audio.sessionPlayer.isPlaying)

        viewModel.onPlayPauseClick()
        audio.awaitUntil("the service plays again") { audio.sessionPlayer.isPlaying }

        // Closing both hides the mini player, as a null viewState, and stops the session player.
        viewModel.onCloseClick()
        audio.awaitUntil("the mini player hides") { viewModel.viewState == null }
        assertFalse(audio.sessionPlayer.isPlaying)
    }

    @Test
    fun thePlayerOfAnOwnerThatGaveUpThePlayerIsReleased() {
        var connected = false
        // The callback only flips the flag, and waiting for it ensures the controller is connected
        // before the player flow is created.
        audio.koin.get<AmaliaMediaControllerProvider>().withController { connected = true }
        audio.awaitUntil("the controller connects to the service") { connected }
        val owner = audio.koin.get<AudioSharedPlayerOwnerHolder>()
        // With the Unconfined dispatcher the flow reacts in the calling thread, so current.value
        // is already set right after currentOwner is assigned, without waiting.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val current = audio.koin.get<AmaliaCurrentAudioPlayerProvider>().createCurrentPlayerFlow(scope)

        owner.currentOwner = audio.articleAudio(AudioServiceInProcess.mp3File(folder.root))
        val player = current.value!!
        // Clearing the owner and then cancelling the scope must leave the player taken earlier in
        // the Released state.
        owner.currentOwner = null
        scope.cancel()
        assertTrue(player.state.playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released)
    }
}
