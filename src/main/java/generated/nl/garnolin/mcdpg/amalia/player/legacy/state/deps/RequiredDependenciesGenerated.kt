package generated.nl.garnolin.mcdpg.amalia.player.legacy.state.deps

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule

/**
 * AmaliaPlayerLegacyMediasourceModule appears here without its own requirements. Those live in the
 * mediasource list.
 */
public object RequiredDependenciesGenerated {
  /**
   * This is a direct set, not a transitive one.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaAssetsModule::class,
    AmaliaMediaDataModule::class,
    AmaliaNetworkModule::class,
    AmaliaPlayerLegacyMediasourceModule::class,
  )
}
