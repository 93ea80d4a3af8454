package generated.nl.garnolin.mcdpg.amalia.client.api.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.compat.AmaliaPlayerCompatModule

/**
 * This object shares its name with the other deps objects and differs only by package.
 */
@Suppress("RemoveRedundantBackticks", "ClassNaming", "EnumEntryName", "UnnecessaryAnnotationUseSiteTarget")
public object RequiredDependenciesGenerated {

    /**
     * Only direct needs are listed here; what those modules need in turn sits in their own deps
     * lists.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaCommonDataModule::class,
        AmaliaPlayerCompatModule::class,
    )

}
