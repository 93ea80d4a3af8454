package nl.garnolin.mcdpg.amalia.audio

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.media3.session.MediaLibraryService
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.AmaliaArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.di.miniplayerUiModules
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AudioPlayerService
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.LocalAudioPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.koin.core.Koin
import org.koin.core.logger.EmptyLogger
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The media SDK's Koin with the modules the audio service and the miniplayer resolve (with [network], and [extraModules]
 * after them), and AudioPlayerService bound in this process: Robolectric binds no service by itself, so the
 * service's binder is handed to bindService for the SDK's MediaController to connect to.
 * The SDK's embeds play through MCDPGAudioPlayerCoordinator, which it builds once a process from the Koin that first
 * asks (the app starts one Koin a process); each start here gives it this Koin's coordinator, and close puts back what
 * it held before.
 */
internal class AudioServiceInProcess(
    network: AmaliaNetworkModule = AmaliaNetworkModule(),
    extraModules: List<AmaliaModule> = emptyList(),
) {

    val koin: Koin
    private val sdkCoordinator = Class.forName("nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinatorKt")
        .getDeclaredField("MCDPGAudioPlayerCoordinator\$delegate").apply { isAccessible = true }.get(null)
    private val sdkCoordinatorValue = sdkCoordinator.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    private val coordinatorBefore = sdkCoordinatorValue.get(sdkCoordinator)
    val service: ServiceController<AudioPlayerService>

    init {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val modules = listOf(
            AmaliaUtilKotlinModule, AmaliaUtilPlatformModule, AmaliaAssetsModule, AmaliaMonitoringModule({ null }),
            network, AmaliaPersistenceModule, AmaliaMediaDataModule, AmaliaTrackingModule,
            AmaliaPlayerCommonModule(), AmaliaPlayerModernCoreModule, AmaliaPlayerModernModelModule,
            AmaliaPlayerModernTrackingModule, AmaliaPlayerModernAudioModule(),
        ) + extraModules
        val registry = AmaliaModuleRegistry()
        AmaliaKoinContext.instance.run {
            start(application, EmptyLogger())
            load(listOf(module {
                single { registry }
                factory { AmaliaSdkSettings.Builder(brand = "test").build() }
            }) + modules.flatMap { it.provideKoinModules() } + miniplayerUiModules)
        }
        modules.forEach(registry::registerReplace)
        koin = AmaliaKoinContext.instance.requireKoin("test")
        sdkCoordinatorValue.set(sdkCoordinator, koin.get<LocalAudioPlayerCoordinatorFactory>().create())
        service = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, AudioPlayerService::class.java),
            service.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE)),
        )
    }

    /** Releases the controller, the session and the player, and Koin's singles (its modules are shared by every start). */
    fun close() {
        koin.get<AmaliaMediaControllerProvider>().withController { it.release() }
        service.destroy()
        koin.close()
        sdkCoordinatorValue.set(sdkCoordinator, coordinatorBefore)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The service's session player, as the notification and other controllers see it. */
    val sessionPlayer get() = service.get().sessions.single().player

    /**
     * Runs the main looper and lets the player's and the SDK's threads work until [condition] holds; the player plays on
     * the main looper's clock, which moves [step] at a time.
     */
    fun awaitUntil(what: String, step: Duration = Duration.ofMillis(1), condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting until $what" }
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(2)
        }
    }

    /** An article's read-aloud clip as the app hands it to the player, playing [clip]. */
    fun articleAudio(clip: File): AmaliaAudioPlayable = AmaliaArticleAudioMapper().itemToPlayable(
        MCDPGArticleAudioMetadata("urn:article:1", "Article", "", "https://www.edition.example/article/1", isPremium = false),
        AmaliaArticleAudioItem(title = "Read aloud", audioUrl = Uri.fromFile(clip).toString(), duration = 30_000L, descriptionHtml = ""),
        AmaliaAudioTrackingParameters("session", AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay, MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed),
    )

    /** A player from the coordinator the app plays through, once the SDK's controller has connected to the service. */
    fun playerFor(playable: AmaliaAudioPlayable): AmaliaAudioPlayer {
        var connected = false
        koin.get<AmaliaMediaControllerProvider>().withController { connected = true }
        awaitUntil("the controller connects to the service") { connected }
        return koin.get<LocalAudioPlayerCoordinatorFactory>().create().getPlayer(playable)
    }

    companion object {
        /**
         * A local MP3 file of silent frames (MPEG-1 layer III, 32 kbit/s, 32 kHz, mono), so playback needs no network.
         * The host has no MP3 decoder, so the player plays it on its own clock, which the test's main looper drives.
         */
        fun mp3File(dir: File, seconds: Int = 30): File = File(dir, "clip.mp3").also { file ->
            val frame = ByteArray(144).apply { this[0] = 0xFF.toByte(); this[1] = 0xFB.toByte(); this[2] = 0x18; this[3] = 0xC0.toByte() }
            file.outputStream().buffered().use { out -> repeat(seconds * 1000 / 36) { out.write(frame) } }
        }
    }
}
