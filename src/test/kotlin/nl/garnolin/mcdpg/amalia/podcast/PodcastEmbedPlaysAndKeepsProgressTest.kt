package nl.garnolin.mcdpg.amalia.podcast

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.AudioServiceInProcess
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.player.AmaliaCommonPlayerModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.MCDPGPodcastUiFeature
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewAndViewModel
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInProxy
import stubs.server.StandInServer

/**
 * A podcast episode in an article: the SDK's single embed, made as MCDPGPodcastSingleEmbed makes it, loads the
 * episode from the stand-in server (the SDK's fixed MyChannels host reaches it through the run's routing,
 * StandInProxy), plays the episode's audio in AudioPlayerService on a tap, keeps the position reached in the SDK's
 * playback history and stores a bookmark in its database, so that the episode's embed in a later start of the app
 * shows both and plays on from the kept position; an episode played to its end is marked finished and starts over.
 * Playback is free here (the auth provider allows it), and the podcast UI module has its bookmark feature on (the
 * app's AmaliaConfiguration leaves the feature set empty, so its embeds show no bookmark button).
 */
@RunWith(RobolectricTestRunner::class)
class PodcastEmbedPlaysAndKeepsProgressTest {
    private val server = StandInServer().apply { start(0) }
    private val proxy = StandInProxy(server).also { StandInProxy.route(it.start()) }

    private val freeToPlay = object : MCDPGAuthProvider {
        override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent) = MCDPGAuthProviderResponse.Success.Allowed
        override suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent) = MCDPGAuthProviderResponse.Success.Allowed
    }

    // The embeds are drawn in the app's activities, under the app's theme.
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), nl.pellatix.edition.R.style.AppTheme)
    private val embeds = mutableListOf<AmaliaPodcastSingleEmbedViewAndViewModel>()
    private var audio: AudioServiceInProcess? = null

    /** The SDK as the app installs it for podcasts, with AudioPlayerService bound in this process. */
    private fun startSdk() = AudioServiceInProcess(
        AmaliaNetworkModule(),
        listOf(
            AmaliaCommonDataModule, AmaliaCommonViewModule, AmaliaCommonPlayerModule, AmaliaPlayerLegacyEngineModule,
            AmaliaPodcastDataModule, AmaliaPodcastUiModule { setOf(MCDPGPodcastUiFeature.Bookmark) }, AmaliaPodcastBookmarkModule(),
            AmaliaAudioArticleDataModule, AmaliaAudioPlaybackModule(), AmaliaAuthCoreModule(freeToPlay),
            AmaliaThemeModule(MCDPGTheme(MCDPGTheme.Colors(BLACK, BLACK, BLACK, BLACK), MCDPGTheme.Fonts(FONT), MCDPGTheme.Icons(0))),
            AmaliaMessagingModule(object : MCDPGPlatformMessageHandler {
                override fun onMessage(message: MCDPGPlatformMessage) = Unit
            }),
        ),
    ).also { audio = it }

    @After
    fun tearDown() {
        embeds.forEach { it.cleanup("Test over") }
        audio?.close()
        StandInProxy.route(null)
        proxy.stop()
        server.stop()
    }

    @Test
    fun theEmbedPlaysTheEpisodeKeepsItsProgressAndBookmarkAndItsNextEmbedPlaysOnFromThere() {
        var audio = startSdk()
        val embed = embed("mc-episode-3")
        audio.awaitUntil("the embed shows the episode") { embed.text(R.id.title) == "Een nieuwe brug" }

        embed.findViewById<View>(R.id.control_play_pause).performClick()
        audio.awaitUntil("the service plays the episode") { audio.sessionPlayer.isPlaying }
        assertEquals("mc-episode-3", audio.sessionPlayer.currentMediaItem?.mediaId)
        audio.awaitUntil("four seconds are played", PLAYING) { audio.sessionPlayer.currentPosition >= 4_000 }
        embed.findViewById<View>(R.id.control_play_pause).performClick()
        audio.awaitUntil("the episode is paused") { !audio.sessionPlayer.isPlaying }
        val key = audio.koin.get<PlayerHistoryKeyProvider>().getKeyPodcast("mc-episode-3")
        val history = audio.koin.get<PlayerHistoryRepository>()
        audio.awaitUntil("the progress is kept") { runBlocking { history.getSavedProgressPosition(key) } >= 3_000 }
        val kept = runBlocking { history.getSavedProgressPosition(key) }

        val saveBookmark = audio.koin.get<StringProvider>().getString(StringKey.Media.Audio.Bookmark.Add)
        val removeBookmark = audio.koin.get<StringProvider>().getString(StringKey.Media.Audio.Bookmark.Remove)
        assertEquals(saveBookmark, embed.text(R.id.bookmark_status))
        embed.findViewById<View>(R.id.bookmark_status).performClick()
        audio.awaitUntil("the bookmark is stored") { embed.text(R.id.bookmark_status) == removeBookmark }

        // The app's process ends, and a later one opens the article again.
        embeds.removeAt(0).cleanup("Article closed")
        audio.close()
        audio = startSdk()
        val later = embed("mc-episode-3")
        audio.awaitUntil("the embed shows the bookmark") { later.text(R.id.bookmark_status) == removeBookmark }
        audio.awaitUntil("the embed shows the kept position") { later.text(R.id.control_position_duration) == "0:%02d / 0:30".format((kept + 500) / 1000) }

        later.findViewById<View>(R.id.control_play_pause).performClick()
        audio.awaitUntil("the service plays the episode again") { audio.sessionPlayer.isPlaying }
        assertTrue("plays on from ${audio.sessionPlayer.currentPosition}", audio.sessionPlayer.currentPosition >= kept)
    }

    @Test
    fun aFinishedEpisodeIsMarkedFinishedAndStartsOverOnItsNextPlay() {
        val audio = startSdk()
        val embed = embed("mc-episode-4")
        audio.awaitUntil("the embed shows the episode") { embed.text(R.id.title) == "De kade" }

        embed.findViewById<View>(R.id.control_play_pause).performClick()
        audio.awaitUntil("the episode plays to its end", PLAYING) { audio.sessionPlayer.playbackState == Player.STATE_ENDED }
        val history = audio.koin.get<PlayerHistoryRepository>()
        audio.awaitUntil("the history marks it finished") { runBlocking { history.hasBeenCompleted(audio.koin.get<PlayerHistoryKeyProvider>().getKeyPodcast("mc-episode-4")) } }
        audio.awaitUntil("the embed shows it finished") { embed.findViewById<View>(R.id.title).alpha == 0.5f }

        embed.findViewById<View>(R.id.control_play_pause).performClick()
        audio.awaitUntil("the episode plays again") { audio.sessionPlayer.isPlaying }
        assertTrue("starts over, at ${audio.sessionPlayer.currentPosition}", audio.sessionPlayer.currentPosition < 1_000)
    }

    /** The embed for [mcId] as MCDPGPodcastSingleEmbed creates it. */
    private fun embed(mcId: String) = AmaliaPodcastSingleEmbedViewAndViewModel(context).apply { setMcId(mcId) }.also { embeds += it }

    private fun AmaliaPodcastSingleEmbedViewAndViewModel.text(id: Int) = findViewById<TextView>(id).text.toString()

    private companion object {
        val BLACK = AmaliaModuleSettingsColor.Literal(0xFF000000)
        val PLAYING: Duration = Duration.ofMillis(10)
        val FONT = AmaliaModuleSettingsFont.Resource(nl.garnolin.mcdpg.amalia.video.ui.R.font.roboto_regular)
    }
}
