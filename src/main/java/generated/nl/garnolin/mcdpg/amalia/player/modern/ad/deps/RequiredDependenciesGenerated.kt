package generated.nl.garnolin.mcdpg.amalia.player.modern.ad.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

object RequiredDependenciesGenerated {
  /**
   * Modules that must be present for the ad player. Being a set, listing a module twice has no
   * effect.
   */
  val modules: Set<KClass<out AmaliaModule>> =
    setOf(AmaliaNetworkModule::class,
      AmaliaPersistenceModule::class,
      AmaliaUtilKotlinModule::class)
}
