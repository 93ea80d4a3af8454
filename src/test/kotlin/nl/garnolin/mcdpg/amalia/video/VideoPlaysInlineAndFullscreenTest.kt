/*
 * Installs the SDK's modules into a fresh Koin graph with every network request rewritten to a
 * local server. It then drives MCDPGEmbedControlledVideoView the way a user would: tap to play, go
 * full screen, press back, reach the video's end, set a new source, hit a cancelled authorisation
 * and pick a recommendation. Video content comes from MP3 files in a temporary folder.
 * Robolectric's main looper does not advance by itself, so each step idles it, and awaitUntil
 * polls a condition while advancing the looper 1 ms at a time. setUp must finish before any view
 * is built, and tearDown releases the last stored player before closing Koin and stopping the
 * server.
 */
package nl.garnolin.mcdpg.amalia.video

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.AudioServiceInProcess
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.player.AmaliaCommonPlayerModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.factory.MCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayerModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.auth.VideoAuthGateStarter
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.MCDPGEmbedControlledVideoView
import nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity
import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationTile
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.logger.EmptyLogger
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInServer

/**
 * A video in an article: the SDK's embed view, installed with the modules AmaliaConfiguration installs, plays a
 * video source on a tap and hands the same player to MCDPGFullscreenVideoActivity, which keeps it playing.
 * Every SDK request (config, ad settings, the video's ad call, a MyChannels video and its recommendations) goes to the
 * stand-in server: it has no ad for any video, so the content plays.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlaysInlineAndFullscreenTest {

    /**
     * Holds the MP3 files that serve as video content; JUnit deletes the folder after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val application = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Cast to LifecycleRegistry so the test can set the process state itself; tearDown sets it
     * back to CREATED.
     */
    private val processLifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    private val standIn = StandInServer()
    /**
     * Port 0 lets the server choose a free port; the returned port is the one the interceptor
     * rewrites requests to.
     */
    private val standInPort = standIn.start(0)
    /**
     * A thread-safe list, because the interceptor adds to it on whichever thread runs the call
     * while assertions read it from the test thread.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val toStandIn = Interceptor { chain ->
        asked += chain.request().url.encodedPath
        val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(standInPort).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }

    /**
     * Allows every check and every request, so no playback waits on an authorisation screen.
     */
    private val freeToPlay = object : MCDPGAuthProvider {
        override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent) = MCDPGAuthProviderResponse.Success.Allowed
        override suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent) = MCDPGAuthProviderResponse.Success.Allowed
    }

    @Before
    fun setUp() {
        // The audio module's controller finds no audio service to bind here; this test plays no audio.
        shadowOf(application).declareActionUnbindable(MediaSessionService.SERVICE_INTERFACE)
        val registry = AmaliaModuleRegistry()
        AmaliaKoinApplicationProvider.get()?.close()
        AmaliaKoinContext.instance.run {
            start(application, EmptyLogger())
            load(listOf(module { factory { AmaliaSdkSettings.Builder("brand").build() } }, module { single { registry } }))
            // AmaliaNetworkModule gets the rewriting interceptor, AmaliaAuthCoreModule gets
            // freeToPlay and AmaliaMonitoringModule gets a lambda returning null; the Koin context
            // just started is passed as this.
            AmaliaModuleInstaller(registry).install(
                application,
                listOf(
                    AmaliaUtilKotlinModule, AmaliaUtilPlatformModule, AmaliaAssetsModule, AmaliaMonitoringModule({ null }),
                    AmaliaNetworkModule(networkInterceptors = listOf(toStandIn)), AmaliaPersistenceModule, AmaliaTrackingModule,
                    AmaliaMediaDataModule, AmaliaCommonDataModule, AmaliaCommonViewModule, AmaliaCommonComposeModule,
                    AmaliaCommonPlayerModule, AmaliaPlayerCommonModule(), AmaliaPlayerCompatModule,
                    AmaliaPlayerLegacyMediasourceModule, AmaliaPlayerLegacyEngineModule, AmaliaPlayerLegacyStateModule,
                    AmaliaPlayerModernCoreModule, AmaliaPlayerModernAudioModule(), AmaliaPlayerModernModelModule,
                    AmaliaPlayerModernTrackingModule, AmaliaPodcastDataModule, AmaliaAudioArticleDataModule, AmaliaAuthCoreModule(freeToPlay),
                    AmaliaVideoUiModule(), AmaliaVideoDataModule, AmaliaVideoPlayerModule,
                ),
                this,
                emptyList(),
            )
        }
        // As AmaliaConfiguration does after install: the players play only while the app is in the foreground.
        AmaliaLifecycle.register(application)
        // Robolectric runs no androidx.startup, so the process lifecycle is moved to the foreground here.
        processLifecycle.currentState = Lifecycle.State.RESUMED
    }

    @After
    fun tearDown() {
        // player holds the last PlayerManager a test stored; a test that stored none leaves it
        // null, and release is then skipped.
        player?.release()
        // Undoes the RESUMED state set in setUp.
        processLifecycle.currentState = Lifecycle.State.CREATED
        AmaliaKoinApplicationProvider.require().close()
        // Runs main-looper work posted while Koin closed, before the server stops.
        shadowOf(Looper.getMainLooper()).idle()
        standIn.stop()
    }

    private var player: PlayerManager? = null

    /**
     * Polls condition until it holds or 30 seconds pass. Each round runs main-looper work due
     * within 1 ms, then sleeps 2 ms so player and network threads can make progress. On timeout,
     * check throws IllegalStateException naming what.
     */
    private fun awaitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting until $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            Thread.sleep(2)
        }
    }

    /** A video of [seconds] in an article, as ArticleVideoContent creates its view, tapped to play and then full screen. */
    private fun playFullScreen(seconds: Int): Pair<PlayerManager, ActivityController<MCDPGFullscreenVideoActivity>> {
        // The content URI points at an MP3 of the given length in the temporary folder; 1 second
        // lets the video end during a test, and 30 keeps it running.
        val source = UrlMediaSource(contentUri = Uri.fromFile(AudioServiceInProcess.mp3File(folder.root, seconds)).toString())
        val article = Robolectric.buildActivity(Activity::class.java).setup().get()
        val inline = MCDPGEmbedControlledVideoView(article).apply { setSource(source) }
        article.setContentView(inline)
        // Runs the work the view posted on attach before its idle view is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        // The idle view's first child is the play control; clicking it starts playback on the
        // view's PlayerManager.
        inline.idleView.getChildAt(0).performClick()
        // Stored in the field so tearDown releases it even if a later assertion fails.
        val player = inline.playerManager!!.also { player = it }
        awaitUntil("the inline video plays") { player.contentState.isPlaying }

        inline.findViewById<View>(R.id.fullscreen).performClick()
        // Robolectric records the started intent without launching anything, so the activity is
        // built from it by hand below.
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(MCDPGFullscreenVideoActivity::class.java.name, intent.component?.className)
        // setup drives the activity through create, start, resume and visible with that intent.
        val fullscreen = Robolectric.buildActivity(MCDPGFullscreenVideoActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.contentState.ui.isFullscreen)
        // assertSame: the full screen view shows the very source object set on the inline view,
        // not an equal copy.
        assertSame(source, fullscreen.get().findViewById<ControlledVideoView>(R.id.fullscreen_video_view).source)
        return player to fullscreen
    }

    @Test
    fun tappedVideoPlaysInlineAndKeepsPlayingFullScreenAndAfter() {
        val (player, fullscreen) = playFullScreen(seconds = 30)
        // The interceptor recorded the path before rewriting, so this is the path the SDK itself
        // asked for.
        assertTrue("the video ad was asked for", "/video/brand" in asked)
        // Playback must still be running after the hand-over, not only before it.
        awaitUntil("playback goes on full screen") { player.contentState.isPlaying }

        // Leaving full screen through the activity's back handling, not a view click.
        fullscreen.get().onBackPressed()
        assertFalse(player.contentState.ui.isFullscreen)
        assertTrue(player.contentState.isPlaying)
    }

    @Test
    fun fullScreenClosesWhenTheVideoEnds() {
        val (player, fullscreen) = playFullScreen(seconds = 1)

        // With a 1-second file the video ends during this wait, and the end of playback finishes
        // the full screen activity.
        awaitUntil("the full screen closes") { fullscreen.get().isFinishing }
        assertFalse(player.contentState.ui.isFullscreen)
    }

    @Test
    fun fullScreenDestroyedWithoutClosingHandsThePlayerBack() {
        val (player, fullscreen) = playFullScreen(seconds = 30)

        // The activity is destroyed through its lifecycle with no back press or finish, and the
        // player must still leave full screen.
        fullscreen.pause().stop().destroy()
        assertFalse(player.contentState.ui.isFullscreen)
    }

    @Test
    fun anotherSourceReleasesThePreviousPlayer() {
        val article = Robolectric.buildActivity(Activity::class.java).setup().get()
        val inline = MCDPGEmbedControlledVideoView(article).apply {
            setSource(UrlMediaSource(contentUri = Uri.fromFile(AudioServiceInProcess.mp3File(folder.root, 30)).toString()))
        }
        article.setContentView(inline)
        shadowOf(Looper.getMainLooper()).idle()
        inline.idleView.getChildAt(0).performClick()
        val first = inline.playerManager!!.also { player = it }
        awaitUntil("the first video plays") { first.contentState.isPlaying }

        // newFolder gives the second file its own directory, so its URI differs from the first
        // one's.
        inline.setSource(UrlMediaSource(contentUri = Uri.fromFile(AudioServiceInProcess.mp3File(folder.newFolder("next"), 30)).toString()))
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the first manager, which the new source replaced; it must no longer be playing.
        assertFalse(first.contentState.isPlaying)
    }

    @Test
    fun aCancelledAuthorisationDoesNotBlockTheNextPlay() {
        var asks = 0
        // The gate gets its own provider: the first requestPlaybackAuthorisation throws
        // CancellationException, as a closed auth gate does, and later calls allow playback.
        val gate = VideoAuthGateStarter(
            object : MCDPGAuthProvider {
                override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent) = MCDPGAuthProviderResponse.Success.Allowed
                override suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent): MCDPGAuthProviderResponse {
                    if (asks++ == 0) throw CancellationException("The auth gate was closed")
                    return MCDPGAuthProviderResponse.Success.Allowed
                }
            },
            AmaliaKoinContext.instance.requireKoin("test").get<Monitor>(),
        )
        val article = Robolectric.buildActivity(Activity::class.java).setup().get()
        val inline = MCDPGEmbedControlledVideoView(article).apply {
            setSource(UrlMediaSource(contentUri = Uri.fromFile(AudioServiceInProcess.mp3File(folder.root, 30)).toString()))
        }
        article.setContentView(inline)
        shadowOf(Looper.getMainLooper()).idle()
        // No tap here: the gate is given the view's existing player manager directly.
        val manager = inline.playerManager!!.also { player = it }

        // runCatching also catches the CancellationException from the first request; the second
        // playVideo must ask again instead of being blocked, so asks ends at 2.
        runBlocking { runCatching { gate.playVideo(manager) } }
        runBlocking { gate.playVideo(manager) }
        assertEquals(2, asks)
    }

    @Test
    fun recommendationsShowAtTheEndAndAPickedOnePlays() {
        val article = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A MyChannels source makes the SDK fetch the video and its recommendations from the
        // server through the rewriting interceptor.
        val inline = MCDPGEmbedControlledVideoView(article).apply { setSource(MCDPGMediaSourceFactory().createMyChannelsVideo("vd1brug")) }
        article.setContentView(inline)
        shadowOf(Looper.getMainLooper()).idle()
        inline.idleView.getChildAt(0).performClick()
        player = inline.playerManager
        // The panel becomes visible only at the video's end, so this wait also covers playback
        // finishing.
        awaitUntil("the video ends with its recommendations") { inline.recommendations.visibility == View.VISIBLE }

        val tiles = listOf(R.id.reco_tile_1, R.id.reco_tile_2, R.id.reco_tile_3).map { inline.recommendations.findViewById<RecommendationTile>(it) }
        // Titles come from the server's recommendations, in tile order.
        assertEquals(listOf("Storm trekt over de kust", "Drukte op de kerstmarkt", "Samenvatting van de derby"),
            tiles.map { it.findViewById<TextView>(R.id.title).text.toString() })
        // Picking a tile gives the view a new player, so playerManager is read again and stored
        // for tearDown.
        tiles[0].performClick()
        val next = inline.playerManager!!.also { player = it }
        awaitUntil("the picked video plays") { next.contentState.isPlaying }
        // The first tile's MyChannels id becomes the new source, and the panel hides once that
        // video plays.
        assertEquals("vd4storm", (next.contentState.mediaSource as MyChannelsMediaSource).mcId)
        assertEquals(View.GONE, inline.recommendations.visibility)
    }
}
