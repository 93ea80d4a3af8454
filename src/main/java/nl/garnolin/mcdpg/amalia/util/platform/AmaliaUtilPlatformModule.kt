package nl.garnolin.mcdpg.amalia.util.platform

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.util.platform.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.platform.di.utilPlatformModules
import kotlin.reflect.KClass

/**
 * Module hooks are empty; this module only contributes its Koin modules and declared dependencies.
 */
public object AmaliaUtilPlatformModule : AmaliaModule {

    override fun provideKoinModules(): List<org.koin.core.module.Module> = utilPlatformModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
