package generated.nl.garnolin.mcdpg.amalia.monitoring.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Requires network and platform utilities; kotlin utilities are not listed directly.
 */
internal object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = kotlin.collections.setOf(
        nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule::class,
        nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule::class
    )
}
