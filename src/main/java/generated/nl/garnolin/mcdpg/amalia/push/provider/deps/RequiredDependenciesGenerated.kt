package generated.nl.garnolin.mcdpg.amalia.push.provider.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Holds the required module dependencies of the module.
 */
public object RequiredDependenciesGenerated {
    /**
     * Contains the dependency modules of the module.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
