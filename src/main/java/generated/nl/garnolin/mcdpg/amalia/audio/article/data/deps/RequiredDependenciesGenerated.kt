package generated.nl.garnolin.mcdpg.amalia.audio.article.data.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * The eight classes are listed in alphabetical order, and `setOf` keeps that order when the set is
 * iterated. Repeating a class here would not add a second entry. This list is not a superset of
 * the auth core list: auth core names modules such as `AmaliaAssetsModule` that are absent here.
 */
public object RequiredDependenciesGenerated {

    /**
     * Modules that are required by the associated module.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaMediaDataModule::class,
        AmaliaNetworkModule::class,
        AmaliaPlayerCommonModule::class,
        AmaliaPlayerModernAudioModule::class,
        AmaliaPlayerModernModelModule::class,
        AmaliaPlayerModernTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
