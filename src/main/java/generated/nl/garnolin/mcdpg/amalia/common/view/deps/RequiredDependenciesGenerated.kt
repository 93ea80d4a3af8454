package generated.nl.garnolin.mcdpg.amalia.common.view.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Needs the assets module and both utility modules, but not the network module.
 */
@Suppress("RemoveRedundantBackticks", "ClassNaming", "EnumEntryName", "UnnecessaryAnnotationUseSiteTarget")
public object RequiredDependenciesGenerated {

    /**
     * These three classes must stay in sync with the modules this package actually uses.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )

}
