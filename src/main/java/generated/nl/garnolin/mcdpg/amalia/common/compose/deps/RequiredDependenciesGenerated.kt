package generated.nl.garnolin.mcdpg.amalia.common.compose.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Holds one KClass per module this package relies on.
 */
@Suppress("RemoveRedundantBackticks", "ClassNaming", "EnumEntryName", "UnnecessaryAnnotationUseSiteTarget")
public object RequiredDependenciesGenerated {

    /**
     * Listing a module twice would change nothing, because setOf drops duplicates.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaNetworkModule::class,
        AmaliaUtilPlatformModule::class,
    )

}
