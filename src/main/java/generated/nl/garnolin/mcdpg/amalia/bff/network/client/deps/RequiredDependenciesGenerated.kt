package generated.nl.garnolin.mcdpg.amalia.bff.network.client.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

/**
 * Each package gets its own object with this same name, so files that use more than one must
 * import them by full package path.
 */
@Suppress("RemoveRedundantBackticks", "ClassNaming", "EnumEntryName", "UnnecessaryAnnotationUseSiteTarget")
public object RequiredDependenciesGenerated {

    /**
     * Lists the other Amalia modules this one needs; order carries no meaning, since it is a Set
     * built from class references.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaUtilKotlinModule::class,
    )

}
