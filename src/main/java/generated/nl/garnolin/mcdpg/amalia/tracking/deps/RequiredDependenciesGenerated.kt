package generated.nl.garnolin.mcdpg.amalia.tracking.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Contains dependencies of this module to other Amalia modules.
 */
public object RequiredDependenciesGenerated {
  /**
   * Five required modules, sorted by simple class name. setOf keeps one copy of each class, so
   * listing a class twice does not change the set. The result is a read-only Set.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaNetworkModule::class,
    AmaliaPlayerLegacyMediasourceModule::class,
    AmaliaPlayerLegacyStateModule::class,
    AmaliaUtilKotlinModule::class,
    AmaliaUtilPlatformModule::class,
  )
}
