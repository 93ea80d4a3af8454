package generated.nl.garnolin.mcdpg.amalia.common.data.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

/**
 * The widest list among the common packages: monitoring, network, persistence and Kotlin
 * utilities.
 */
@Suppress("RemoveRedundantBackticks", "ClassNaming", "EnumEntryName", "UnnecessaryAnnotationUseSiteTarget")
public object RequiredDependenciesGenerated {

    /**
     * Adding a module here makes it a required dependency of this package; removing one drops that
     * requirement.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaMonitoringModule::class,
        AmaliaNetworkModule::class,
        AmaliaPersistenceModule::class,
        AmaliaUtilKotlinModule::class,
    )

}
