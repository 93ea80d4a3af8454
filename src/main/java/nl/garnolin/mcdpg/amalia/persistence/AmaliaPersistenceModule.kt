package nl.garnolin.mcdpg.amalia.persistence

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.persistence.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.persistence.di.persistenceModules
import org.koin.core.module.Module

/**
 * A stateless object, so every registration shares this single instance.
 */
public object AmaliaPersistenceModule : AmaliaModule {
  override fun provideKoinModules(): List<Module> = persistenceModules

  /**
   * The dependency set comes from generated code rather than being listed by hand here.
   */
  override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
    RequiredDependenciesGenerated.modules

  /**
   * Both lifecycle hooks are empty, so registering this module only contributes its Koin modules.
   */
  override fun install(context: Context) {
    // No additional initialization required
  }

  override fun onRegistered() {
    // No additional initialization required
  }
}
