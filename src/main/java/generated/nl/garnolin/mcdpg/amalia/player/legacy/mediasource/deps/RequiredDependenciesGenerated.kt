package generated.nl.garnolin.mcdpg.amalia.player.legacy.mediasource.deps

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule

/**
 * This is a subset of the legacy engine list, so nothing extra is pulled in when both are present.
 */
public object RequiredDependenciesGenerated {
  /**
   * Entries are compared as KClass values, so listing a module twice still yields one entry.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaAssetsModule::class,
    AmaliaCommonDataModule::class,
    AmaliaPlayerCommonModule::class,
  )
}
