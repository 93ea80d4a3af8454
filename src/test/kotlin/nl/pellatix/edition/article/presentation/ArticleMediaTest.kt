/*
 * Maps an API article with ArticleDtoMapper and renders pieces of its screen with the media SDK's
 * Koin graph loaded by hand, checking what the SDK receives: the Intent started for read-aloud and
 * the request paths for a playlist podcast block. Every SDK request passes one interceptor that
 * records its url and answers 404, so only requests are observed, never playback. Order matters:
 * fields build the activity, the article, the interceptor and the module list; init then starts
 * the SDK's Koin context on them; stop tears the activity down, drains the main looper and closes
 * that Koin application again for the next test.
 */
package nl.pellatix.edition.article.presentation

import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.player.AmaliaCommonPlayerModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.theme.MCDPGTheme
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.article.data.converters.ArticleDtoMapper
import nl.pellatix.edition.article.data.datasource.remote.dto.ArticleDto
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.blocks.toViewData
import nl.pellatix.edition.article.mappers.toToolbarModel
import nl.pellatix.edition.article.presentation.ui.ArticleTextToSpeechHandler
import nl.pellatix.edition.article.presentation.ui.body.ArticlePodcastContent
import nl.pellatix.edition.component.toolbar.ToolbarDelegate
import nl.pellatix.edition.component.toolbar.ui.TextToSpeechViewData
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.logger.EmptyLogger
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sun.misc.Unsafe

/**
 * Listening to media from an article: the article as the API sends it, through the article's mappers and its screen's
 * composables, to what the media SDK is handed. (An article's video and podcast episode play from the app's start in
 * ArticleMediaStartTest.)
 */
@RunWith(RobolectricTestRunner::class)
class ArticleMediaTest {
    /**
     * Kept as the controller so stop can pause, stop and destroy the activity; setup() has already
     * resumed it.
     */
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = screen.get()
    /**
     * Every boolean config key is on, so the text-to-speech data reaches the toolbar model;
     * unknown block types decode as UnknownDto.
     */
    private val article = ArticleDtoMapper(ConfigProvider(TextToSpeechOn)).invoke(
        Json {
            ignoreUnknownKeys = true
            serializersModule = SerializersModule {
                polymorphic(BlockDto::class) { defaultDeserializer { BlockDto.UnknownDto.serializer() } }
            }
        }.decodeFromString(ArticleDto.serializer(), ARTICLE),
    )

    // Stands in for the SDK's media back ends (their hosts are fixed): notes each request and answers 404.
    private val asked = CopyOnWriteArrayList<HttpUrl>()
    /**
     * It never calls chain.proceed, so no request leaves the process; the network module below
     * gets it as its only network interceptor.
     */
    private val backEnd = Interceptor { chain ->
        asked += chain.request().url
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("")
            .body("".toResponseBody()).build()
    }

    /** The media SDK's modules that an article's audio, video and podcasts resolve, as AmaliaConfiguration lists them. */
    private val modules = listOf(
        AmaliaUtilKotlinModule, AmaliaUtilPlatformModule, AmaliaAssetsModule, AmaliaMonitoringModule { null },
        AmaliaPersistenceModule, AmaliaMediaDataModule, AmaliaPodcastDataModule, AmaliaCommonDataModule,
        AmaliaCommonViewModule, AmaliaCommonPlayerModule, AmaliaCommonComposeModule, AmaliaTrackingModule,
        AmaliaNetworkModule(networkInterceptors = listOf(backEnd)), AmaliaPlayerCommonModule(), AmaliaPlayerCompatModule,
        AmaliaPlayerLegacyMediasourceModule, AmaliaPlayerLegacyEngineModule, AmaliaPlayerLegacyStateModule,
        AmaliaPlayerModernCoreModule, AmaliaPlayerModernModelModule, AmaliaPlayerModernTrackingModule,
        AmaliaPlayerModernAudioModule(), AmaliaVideoDataModule, AmaliaVideoUiModule(), AmaliaAuthCoreModule(NotAsked),
        AmaliaAudioArticleDataModule, AmaliaAudioQueueModule(), AmaliaAudioPlaybackModule(), AmaliaPodcastUiModule(),
        AmaliaPodcastBookmarkModule(),
        AmaliaThemeModule(
            MCDPGTheme(
                MCDPGTheme.Colors(BLACK, BLACK, BLACK, BLACK),
                MCDPGTheme.Fonts(AmaliaModuleSettingsFont.Resource(R.font.roboto_regular)),
                MCDPGTheme.Icons(0),
            ),
        ),
        AmaliaMessagingModule(object : MCDPGPlatformMessageHandler {
            // Platform messages from the SDK are dropped.
            override fun onMessage(message: MCDPGPlatformMessage) = Unit
        }),
    )

    /**
     * Runs after the field initialisers above, so activity and modules already exist.
     */
    init {
        // The SDK's Koin with the modules registered and loaded as AmaliaSdk.install does (install runs once a
        // process, so only in AppStartTest), each also under its qualifier as AmaliaModuleInstaller puts it.
        val registry = AmaliaModuleRegistry()
        AmaliaKoinContext.instance.run {
            start(activity, EmptyLogger())
            // Loaded before the modules: SDK settings built with only a brand name as a factory,
            // and the registry as a single, so Koin hands out the same registry that
            // registerReplace fills below.
            load(listOf(module { factory { AmaliaSdkSettings.Builder("brand").build() } }, module { single { registry } }))
            // Each module becomes a single bound as AmaliaModule under the qualifier for its own
            // class, so a lookup by qualifier finds that exact object, followed by the Koin
            // modules the module provides itself.
            load(
                modules.flatMap { m ->
                    listOf(module { single<AmaliaModule>(AmaliaKoinModuleQualifiers.getQualifier(m::class)) { m } }) +
                        m.provideKoinModules()
                },
            )
        }
        // The same module objects also go into the registry Koin holds.
        modules.forEach(registry::registerReplace)
    }

    @After
    fun stop() {
        // Its compositions (the embeds' loading animations) would keep Compose busy for the tests after it.
        screen.pause().stop().destroy()
        // Drains what the teardown left queued on the main looper before Koin is closed.
        shadowOf(Looper.getMainLooper()).idle()
        // Closes the Koin application init started, so the next test's init starts it anew.
        AmaliaKoinApplicationProvider.require().close()
    }

    @Test
    fun readingAloudOpensTheSdksAuthGateForTheArticleWhichThenPlaysTheArticlesAudio() {
        // The cast fails the test early if the mapped article's toolbar has text-to-speech
        // disabled.
        val toolbar = article.toToolbarModel().textToSpeech as TextToSpeechViewData.Enabled
        // The toolbar's read-aloud tap emits this on the view model (ArticleToolbarDelegateImpl); the screen's handler
        // collects it.
        val model = viewModelWith(toolbar)

        // Only the handler is composed; it collects the one event from the proxied toolbar
        // delegate.
        activity.setContent { ArticleTextToSpeechHandler(model) }
        // Waits up to 10 s for the first activity the test activity starts.
        val gate = awaitStarted()

        assertEquals(AmaliaAuthGateActivity::class.java.name, gate.component?.className)
        // The gate gets the urn from the article's textToSpeech as audio article content.
        assertEquals(
            MCDPGAudioAuthContent.Article("urn:article:k4m2q"),
            gate.getParcelableExtra("contentType", MCDPGAuthContent::class.java),
        )
        // The !! fails if the extra is missing, and the cast below if the first queued action is
        // another kind; that action must carry the textToSpeech title, image and url, with
        // isPremium false as in the publication.
        val queue = gate.getParcelableExtra("actionQueue", AmaliaAuthActionQueue::class.java)!!.queue
        val play = queue.first() as AmaliaAuthAction.PlayAudio.Article
        assertEquals(
            MCDPGArticleAudioMetadata(
                "urn:article:k4m2q", "Nieuwe brug over de rivier geopend", "https://www.edition.example/images/k4m2q.png",
                "https://www.edition.example/nieuws/nieuwe-brug~bk4m2q/", isPremium = false,
            ),
            play.metadata,
        )
    }

    @Test
    fun theArticlesPlaylistPodcastBlockHasTheSdksEmbedLoadThatPlaylistOfItsShow() {
        // single() requires exactly one podcast block in the body.
        val playlist = article.body.filterIsInstance<Block.PodcastBlock>().single().toViewData()

        // A new embed view pool is passed, so the composition starts with no pooled views.
        activity.setContent { ArticlePodcastContent(playlist, MCDPGEmbedViewPool()) }
        // Waits for the embed's first request; the 404 answer it gets is not examined.
        awaitUntil { asked.isNotEmpty() }

        // A playlist is asked for as "<show>-<playlist>": the block's program slug, then its podcast slug.
        assertEquals(listOf("/v3/podcast/de-stad-zomerserie"), asked.map { it.encodedPath }.distinct())
    }

    /** Runs the main looper (and with it Compose's frames) until the activity starts another. */
    private fun awaitStarted(): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the Intent it returns, so it is kept in started the moment
        // it appears rather than read a second time.
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /** Runs the main looper (and with it Compose's frames) and lets the SDK's threads work until [condition] holds. */
    private fun awaitUntil(condition: () -> Boolean) {
        // Each round advances the main looper's clock by 16 ms, running the tasks due by then, and
        // sleeps 2 ms of real time for the SDK's own threads; it fails after 10 s of real time.
        val until = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(2)
        }
    }

    /**
     * The article's view model as far as ArticleTextToSpeechHandler reads it: its toolbar delegate's read-aloud events.
     * Allocated without its constructor, whose init loads the article through the whole Hilt graph.
     */
    private fun viewModelWith(event: TextToSpeechViewData.Enabled): ArticleViewModel {
        // theUnsafe is read by reflection; allocateInstance gives an ArticleViewModel with no
        // constructor or initialiser run, so its fields hold null or zero until set.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val model = unsafe.allocateInstance(ArticleViewModel::class.java) as ArticleViewModel
        // A dynamic proxy: getTextToSpeechEvent, the getter of textToSpeechEvent, returns a
        // one-element flow of event, and any other call throws with the method's name, showing
        // when the handler reaches past that path.
        val toolbar = Proxy.newProxyInstance(
            ToolbarDelegate::class.java.classLoader, arrayOf(ToolbarDelegate::class.java),
        ) { _, method, _ -> if (method.name == "getTextToSpeechEvent") flowOf(event) else error("${method.name} is not on this path") }
        // The private toolbarDelegate field is set by reflection, so this relies on that field
        // name.
        ArticleViewModel::class.java.getDeclaredField("toolbarDelegate").apply { isAccessible = true }.set(model, toolbar)
        return model
    }

    /**
     * Both authorisation calls throw IllegalStateException, so any authorisation check the SDK
     * makes during these tests fails them.
     */
    private object NotAsked : MCDPGAuthProvider {
        override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent) = error("not asked")
        override suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent) = error("not asked")
    }

    /**
     * Every boolean key answers true, so text-to-speech and any other flag the mapper reads are
     * on.
     */
    private object TextToSpeechOn : ConfigManager {
        override val map = HashMap<String, Boolean>()
        override fun getBoolean(key: String) = true
        override fun getString(key: String) = ""
    }

    private companion object {
        /**
         * One colour fills all four colour slots of the theme.
         */
        val BLACK = AmaliaModuleSettingsColor.Literal(0xFF000000)
        /**
         * An article with textToSpeech data and two body blocks, a paragraph and a playlist
         * podcast whose program and podcast slugs make up the path the podcast test expects.
         */
        val ARTICLE = """
            {
              "url": "https://www.edition.example/nieuws/nieuwe-brug~bk4m2q/", "styleVariant": "DEFAULT", "hasLiveBlog": false,
              "header": { "blockId": "h-k4m2q", "title": "Nieuwe brug over de rivier geopend" },
              "publication": { "publicationId": "pub-k4m2q", "brandId": "standin", "productId": "edition", "shortId": "k4m2q",
                "displayPublicationDateTime": "2026-12-14T07:30:00.000+01:00", "articleType": "NEWS", "isPremium": false },
              "textToSpeech": { "articleUrn": "urn:article:k4m2q",
                "articleUrl": "https://www.edition.example/nieuws/nieuwe-brug~bk4m2q/", "title": "Nieuwe brug over de rivier geopend", "imageUrl": "https://www.edition.example/images/k4m2q.png" },
              "body": [
                { "blockType": "PARAGRAPH", "blockId": "k4m2q-1", "content": "De brug verbindt twee wijken." },
                { "blockType": "PODCAST", "blockId": "k4m2q-4", "podcastId": "", "podcastType": "PLAYLIST",
                  "podcastSlug": "zomerserie", "programSlug": "de-stad" }
              ]
            }
        """.trimIndent()
    }
}
