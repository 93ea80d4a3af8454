package generated.nl.garnolin.mcdpg.amalia.assets.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Lists no modules, so the module in this package needs nothing else loaded first. The set is
 * read-only: returning it cannot let a caller add an entry.
 */
public object RequiredDependenciesGenerated {

    /**
     * Modules that are required by the associated module.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf()
}
