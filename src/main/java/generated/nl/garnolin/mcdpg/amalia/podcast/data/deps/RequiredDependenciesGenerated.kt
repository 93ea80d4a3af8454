package generated.nl.garnolin.mcdpg.amalia.podcast.data.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

/**
 * Holds the required module dependencies of the module.
 */
public object RequiredDependenciesGenerated {
    /**
     * Contains the dependency modules of the module.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaMediaDataModule::class,
        AmaliaNetworkModule::class,
        AmaliaPlayerCommonModule::class,
        AmaliaPlayerModernAudioModule::class,
        AmaliaPlayerModernModelModule::class,
        AmaliaPlayerModernTrackingModule::class,
        AmaliaUtilKotlinModule::class,
    )
}
