/*
 * Plays an article's read-aloud clip, a local MP3 of silent frames, through a player from the
 * SDK's coordinator. It then waits for three things: the service's session player plays the clip
 * under the article's media id, the SDK's player reports Playing, and the service has posted a
 * foreground notification.
 */
package nl.garnolin.mcdpg.amalia.audio

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Reading an article aloud: the article's clip, handed to the SDK's player, plays in
 * AudioPlayerService, which holds a foreground notification so that it keeps playing in the
 * background.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleAudioInBackgroundTest {

    /**
     * The clip file is written into a folder that JUnit deletes after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var audio: AudioServiceInProcess

    @Before
    fun setUp() {
        // A fresh Koin and service for each test, closed in tearDown so that the next test starts
        // from the coordinator held before.
        audio = AudioServiceInProcess()
    }

    @After
    fun tearDown() = audio.close()

    @Test
    fun articleAudioHandedToThePlayerPlaysInTheForegroundService() {
        val player = audio.playerFor(audio.articleAudio(AudioServiceInProcess.mp3File(folder.root)))

        player.play()

        audio.awaitUntil("the service plays the clip") { audio.sessionPlayer.isPlaying }
        assertEquals("urn:article:1", audio.sessionPlayer.currentMediaItem?.mediaId)
        audio.awaitUntil("the player reports playing") { player.state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Playing }
        audio.awaitUntil("the service holds a foreground notification") { shadowOf(audio.service.get()).lastForegroundNotification != null }
    }
}
