package generated.nl.garnolin.mcdpg.amalia.persistence.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Persistence needs just the platform utility module.
 */
internal object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = kotlin.collections.setOf(
        nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule::class
    )
}
