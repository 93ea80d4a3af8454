package generated.nl.garnolin.mcdpg.amalia.player.modern.audio.deps

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Every entry of the modern core and model lists is contained here, so this set covers their
 * direct needs too.
 */
public object RequiredDependenciesGenerated {
  /**
   * Four of these modules are not required by core or model, so this list is wider than their
   * union.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaAssetsModule::class,
    AmaliaMediaDataModule::class,
    AmaliaMonitoringModule::class,
    AmaliaNetworkModule::class,
    AmaliaPersistenceModule::class,
    AmaliaPlayerCommonModule::class,
    AmaliaPlayerModernCoreModule::class,
    AmaliaPlayerModernModelModule::class,
    AmaliaPlayerModernTrackingModule::class,
    AmaliaTrackingModule::class,
    AmaliaUtilKotlinModule::class,
    AmaliaUtilPlatformModule::class,
  )
}
