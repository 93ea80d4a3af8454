package generated.nl.garnolin.mcdpg.amalia.game.data.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Generated list of required dependencies.
 */
public object RequiredDependenciesGenerated {
    /**
     * This is the smallest list, with four classes, all data, network or util modules. It names no
     * compose or view module, which matches this object carrying no StabilityInferred annotation.
     */
    public val modules: Set<KClass<out AmaliaModule>> = setOf(
        AmaliaCommonDataModule::class,
        AmaliaNetworkModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )
}
