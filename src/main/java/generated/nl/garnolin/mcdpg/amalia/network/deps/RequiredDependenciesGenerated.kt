package generated.nl.garnolin.mcdpg.amalia.network.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Network depends only on the kotlin utility module, nothing platform specific.
 */
internal object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = kotlin.collections.setOf(
        nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule::class
    )
}
