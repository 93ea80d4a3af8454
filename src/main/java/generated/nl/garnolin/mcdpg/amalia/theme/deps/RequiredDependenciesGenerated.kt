package generated.nl.garnolin.mcdpg.amalia.theme.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Contains dependencies of this module to other Amalia modules.
 */
public object RequiredDependenciesGenerated {
  /**
   * Only two required modules, sorted by simple class name. The set is read-only and compares
   * KClass values, so order does not matter for lookups.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
    AmaliaAssetsModule::class,
    AmaliaCommonComposeModule::class,
  )
}
