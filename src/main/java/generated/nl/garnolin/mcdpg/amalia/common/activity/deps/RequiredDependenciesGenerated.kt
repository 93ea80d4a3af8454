package generated.nl.garnolin.mcdpg.amalia.common.activity.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

object RequiredDependenciesGenerated {
  /**
   * This package needs only the platform utility module. It is a set of module classes, not
   * instances.
   */
  val modules: Set<KClass<out AmaliaModule>> =
    setOf(AmaliaUtilPlatformModule::class)
}
