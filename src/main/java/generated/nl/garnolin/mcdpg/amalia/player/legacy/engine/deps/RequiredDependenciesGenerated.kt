package generated.nl.garnolin.mcdpg.amalia.player.legacy.engine.deps

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * The legacy engine's list already holds every entry of the legacy state and mediasource lists, so
 * those modules' own requirements are met by this one set.
 */
public object RequiredDependenciesGenerated {
  /**
   * setOf keeps insertion order, which here is alphabetical, and collapses duplicates. Order
   * carries no dependency meaning.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaAssetsModule::class,
    AmaliaCommonDataModule::class,
    AmaliaMediaDataModule::class,
    AmaliaMonitoringModule::class,
    AmaliaNetworkModule::class,
    AmaliaPersistenceModule::class,
    AmaliaPlayerCommonModule::class,
    AmaliaPlayerLegacyMediasourceModule::class,
    AmaliaPlayerLegacyStateModule::class,
    AmaliaPodcastDataModule::class,
    AmaliaTrackingModule::class,
    AmaliaUtilKotlinModule::class,
    AmaliaUtilPlatformModule::class,
  )
}
