package generated.nl.garnolin.mcdpg.amalia.player.compat.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Thirteen modules spanning legacy engine, mediasource and state alongside the modern audio, core
 * and model modules, so both player generations are required together. Removing either group's
 * entry drops that requirement from this set.
 */
internal object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = kotlin.collections.setOf(
        nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule::class,
        nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule::class,
        nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule::class,
        nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule::class,
        nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule::class,
        nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule::class,
        nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule::class,
        nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule::class,
        nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule::class,
        nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule::class,
        nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule::class,
        nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule::class,
        nl.garnolin.mcdpg.amalia.video.player.AmaliaVideoPlayerModule::class
    )
}
