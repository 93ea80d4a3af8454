package generated.nl.garnolin.mcdpg.amalia.destination.games.player.deps

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Generated list of required dependencies.
 */
@StabilityInferred(parameters = 0)
public object RequiredDependenciesGenerated {
    /**
     * The same set shape as the other generated lists, here with eleven classes. Auth core, common
     * data and network appear here but not in the destination games list, so the two lists are not
     * supersets of each other. Membership is by class identity: two entries for the same module
     * class collapse into one.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonDataModule::class,
        AmaliaCommonViewModule::class,
        AmaliaDestinationGamesDataModule::class,
        AmaliaGamePlayerModule::class,
        AmaliaNetworkModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
