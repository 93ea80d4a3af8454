package generated.nl.garnolin.mcdpg.amalia.media.data.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Module classes this package needs present at runtime; order has no meaning because the value is
 * a set.
 */
internal object RequiredDependenciesGenerated {
    val modules: Set<KClass<out AmaliaModule>> = kotlin.collections.setOf(
        nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule::class,
        nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule::class,
        nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule::class
    )
}
