package generated.nl.garnolin.mcdpg.amalia.video.player.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.player.AmaliaCommonPlayerModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Contains dependencies of this module to other Amalia modules.
 */
public object RequiredDependenciesGenerated {
  /**
   * Nine required modules, sorted alphabetically by simple class name. AmaliaTrackingModule
   * appears here, and its own list brings in network, legacy and util modules, some of which are
   * repeated here on purpose.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaCommonPlayerModule::class,
    AmaliaNetworkModule::class,
    AmaliaPersistenceModule::class,
    AmaliaPlayerCommonModule::class,
    AmaliaPlayerModernCoreModule::class,
    AmaliaPlayerModernModelModule::class,
    AmaliaTrackingModule::class,
    AmaliaUtilKotlinModule::class,
    AmaliaUtilPlatformModule::class,
  )
}
