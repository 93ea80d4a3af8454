package generated.nl.garnolin.mcdpg.amalia.player.modern.model.deps

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule

/**
 * This set has a single member, AmaliaPlayerCommonModule.
 */
public object RequiredDependenciesGenerated {
  /**
   * Its one entry appears in every other list except the legacy state one.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(AmaliaPlayerCommonModule::class)
}
