package generated.nl.garnolin.mcdpg.amalia.player.common.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Requires assets and network only; neither utility module is listed here.
 */
internal object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = kotlin.collections.setOf(
        nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule::class,
        nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule::class
    )
}
