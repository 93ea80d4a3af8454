package generated.nl.garnolin.mcdpg.amalia.game.player.deps

import androidx.compose.runtime.internal.StabilityInferred
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule

/**
 * Generated list of required dependencies.
 */
@StabilityInferred(parameters = 0)
public object RequiredDependenciesGenerated {
    /**
     * Ten classes, mostly player modules: common, compat and the two legacy ones, plus video UI.
     * None of the game data, network or tracking modules appear here. As in the other lists, the
     * order is alphabetical by class name and duplicates would collapse, so adding an entry only
     * changes membership.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaCommonViewModule::class,
        AmaliaPlayerCommonModule::class,
        AmaliaPlayerCompatModule::class,
        AmaliaPlayerLegacyMediasourceModule::class,
        AmaliaPlayerLegacyStateModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
        AmaliaVideoUiModule::class,
    )
}
