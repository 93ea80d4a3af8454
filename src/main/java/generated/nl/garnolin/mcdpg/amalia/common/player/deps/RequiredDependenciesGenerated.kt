package generated.nl.garnolin.mcdpg.amalia.common.player.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * This package needs no other Amalia module.
 */
@Suppress("RemoveRedundantBackticks", "ClassNaming", "EnumEntryName", "UnnecessaryAnnotationUseSiteTarget")
public object RequiredDependenciesGenerated {

    /**
     * Empty set: a check that walks this list finds nothing to require.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf()

}
