/*
 * Checks which platform messages the podcast bookmark provider sends to the app's handler as
 * episodes are added, checked and removed. Before each test, start closes any Koin that is still
 * open, starts a fresh context and loads the module list with the registry and settings. stop
 * closes it after each test. The handler collects messages in order, so each test compares the
 * complete list.
 */
package nl.garnolin.mcdpg.amalia.messaging

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider.MCDPGPodcastBookmarkActionOrigin.Embed
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.logger.EmptyLogger
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's platform messages as a podcast bookmark action sends them to the handler the app hands to
 * AmaliaMessagingModule, with the bookmark, podcast data and network modules as installed; the episode look-up
 * server answers 404 through an interceptor handed to the network module.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformMessageTest {
    /**
     * Each test instance starts with an empty list, so each test sees only its own messages.
     */
    private val messages = mutableListOf<MCDPGPlatformMessage>()
    private val handler = object : MCDPGPlatformMessageHandler {
        override fun onMessage(message: MCDPGPlatformMessage) {
            messages += message
        }
    }
    /**
     * The interceptor answers every request itself with a 404 and a small JSON body, and never
     * calls proceed, so nothing reaches the network.
     */
    private val notFound = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("Not Found")
            .body("""{"statusCode":404}""".toResponseBody()).build()
    }

    @Before
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // This list is registered in the registry and also supplies the Koin modules. The handler
        // enters only through AmaliaMessagingModule.
        val modules = listOf(
            AmaliaUtilKotlinModule, AmaliaUtilPlatformModule, AmaliaAssetsModule, AmaliaMonitoringModule { null },
            AmaliaNetworkModule(networkInterceptors = listOf(notFound)), AmaliaTrackingModule, AmaliaPodcastDataModule,
            AmaliaPodcastBookmarkModule(), AmaliaMessagingModule(handler),
        )
        val registry = AmaliaModuleRegistry()
        modules.forEach(registry::registerReplace)
        // Closing any Koin left open keeps singles from an earlier context out of this test.
        AmaliaKoinApplicationProvider.get()?.close()
        AmaliaKoinContext.instance.run {
            start(context, EmptyLogger())
            load(
                listOf(
                    module {
                        single { registry }
                        factory { AmaliaSdkSettings.Builder("brand").build() }
                    },
                ) + modules.flatMap { it.provideKoinModules() },
            )
        }
    }

    @After
    fun stop() = AmaliaKoinApplicationProvider.require().close()

    /**
     * A getter, so the provider is resolved again from the Koin started for the current test.
     */
    private val bookmarks get() = AmaliaKoinContext.instance.get<MCDPGPodcastBookmarkProvider>()

    @Test
    fun bookmarkingAnEpisodeTellsTheAppItWasAddedAndThenRemoved() = runBlocking {
        val episode = MyChannelsPodcastEpisodeData(id = "12345", title = "Episode")

        // Adding the full episode succeeds even though every request answers 404.
        assertTrue(bookmarks.addEpisode(episode, Embed))
        // isSaved returns null when the state can't be loaded, as the second test shows, so !!
        // asserts that it could be loaded here.
        assertTrue(bookmarks.isSaved("12345")!!)
        assertTrue(bookmarks.remove("12345", Embed))

        // The successful isSaved check sends no message, so only the add and the remove show up,
        // in that order.
        assertEquals(listOf(MCDPGPlatformMessage.PodcastBookmark.AddSuccess, MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess), messages)
    }

    @Test
    fun anEpisodeThatCannotBeLookedUpTellsTheAppItsStateFailedToLoadAndItWasNotAdded() = runBlocking {
        // Checking "episode-slug" hits the 404, returns null and sends LoadFailure.
        assertNull(bookmarks.isSaved("episode-slug"))
        // An episode given only its id can't be added here, which sends AddFailure.
        assertFalse(bookmarks.addEpisode(MyChannelsPodcastEpisodeData(id = "episode-slug"), Embed))

        assertEquals(listOf(MCDPGPlatformMessage.PodcastBookmark.LoadFailure, MCDPGPlatformMessage.PodcastBookmark.AddFailure), messages)
    }
}
