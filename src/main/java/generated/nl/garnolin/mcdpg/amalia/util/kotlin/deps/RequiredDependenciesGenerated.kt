package generated.nl.garnolin.mcdpg.amalia.util.kotlin.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Contains dependencies of this module to other Amalia modules.
 */
public object RequiredDependenciesGenerated {
  /**
   * An empty set, not null, so callers can iterate it without checks.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
  )
}
