package generated.nl.garnolin.mcdpg.amalia.video.data.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

/**
 * Contains dependencies of this module to other Amalia modules.
 */
public object RequiredDependenciesGenerated {
  /**
   * Four required modules, sorted by simple class name. AmaliaNetworkModule and
   * AmaliaUtilKotlinModule are also required by the tracking module, so the same class can appear
   * in several of these lists.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaCommonDataModule::class,
    AmaliaNetworkModule::class,
    AmaliaPlayerLegacyMediasourceModule::class,
    AmaliaUtilKotlinModule::class,
  )
}
