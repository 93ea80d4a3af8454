package generated.nl.garnolin.mcdpg.amalia.player.modern.core.deps

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * All five entries are also in the modern audio list.
 */
public object RequiredDependenciesGenerated {
  /**
   * AmaliaPlayerModernModelModule itself requires only AmaliaPlayerCommonModule, which already
   * appears here.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaMediaDataModule::class,
    AmaliaNetworkModule::class,
    AmaliaPlayerCommonModule::class,
    AmaliaPlayerModernModelModule::class,
    AmaliaUtilPlatformModule::class,
  )
}
