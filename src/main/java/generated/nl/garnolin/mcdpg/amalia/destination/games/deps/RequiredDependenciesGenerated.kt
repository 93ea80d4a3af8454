package generated.nl.garnolin.mcdpg.amalia.destination.games.deps

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Generated list of required dependencies.
 */
@StabilityInferred(parameters = 0)
public object RequiredDependenciesGenerated {
    /**
     * Each entry is a KClass of an AmaliaModule subtype, so the set holds classes, not module
     * instances. setOf keeps insertion order when iterated and drops duplicates, so listing a
     * module twice changes nothing. Entries are sorted by class name, and that order is not a load
     * order.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonViewModule::class,
        AmaliaDestinationCommonUiModule::class,
        AmaliaDestinationGamesDataModule::class,
        AmaliaDestinationGamesPlayerModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
