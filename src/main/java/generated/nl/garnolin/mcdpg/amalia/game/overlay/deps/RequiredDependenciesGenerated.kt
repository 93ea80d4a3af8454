package generated.nl.garnolin.mcdpg.amalia.game.overlay.deps

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Generated list of required dependencies.
 */
@StabilityInferred(parameters = 0)
public object RequiredDependenciesGenerated {
    /**
     * Eleven classes in name order, including game data, game player and overlay.
     * AmaliaGamePlayerModule is listed here directly even though its own player list names a
     * different set, so each list stands alone rather than being merged from others. Iteration
     * follows this written order.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonViewModule::class,
        AmaliaGameDataModule::class,
        AmaliaGamePlayerModule::class,
        AmaliaNetworkModule::class,
        AmaliaOverlayModule::class,
        AmaliaTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
