package generated.nl.garnolin.mcdpg.amalia.overlay.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Requires the common view module and platform utilities only, no compose module.
 */
internal object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = kotlin.collections.setOf(
        nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule::class,
        nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule::class
    )
}
