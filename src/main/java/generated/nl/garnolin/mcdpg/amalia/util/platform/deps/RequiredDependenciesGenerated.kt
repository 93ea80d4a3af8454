package generated.nl.garnolin.mcdpg.amalia.util.platform.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

/**
 * Contains dependencies of this module to other Amalia modules.
 */
public object RequiredDependenciesGenerated {
  /**
   * Exactly one dependency: AmaliaUtilKotlinModule, whose own list is empty.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaUtilKotlinModule::class,
  )
}
