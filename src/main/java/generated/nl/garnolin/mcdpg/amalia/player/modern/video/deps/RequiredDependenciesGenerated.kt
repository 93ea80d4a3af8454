package generated.nl.garnolin.mcdpg.amalia.player.modern.video.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.AmaliaPlayerModernAdModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

object RequiredDependenciesGenerated {
  /**
   * Full module set the video player requires. It includes the ad player module, so the modules
   * listed for the ad player must be available too. Order carries no meaning here.
   */
  val modules: Set<KClass<out AmaliaModule>> =
    setOf(AmaliaNetworkModule::class,
      AmaliaPersistenceModule::class,
      AmaliaPlayerCommonModule::class,
      AmaliaPlayerModernAdModule::class,
      AmaliaPlayerModernCoreModule::class,
      AmaliaPlayerModernModelModule::class,
      AmaliaPlayerModernTrackingModule::class,
      AmaliaTrackingModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class)
}
