package nl.garnolin.mcdpg.amalia.assets

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.assets.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.assets.di.assetsModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * Install and registration need no work here; this module only contributes its Koin definitions.
 */
object AmaliaAssetsModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = assetsModules
    /**
     * Dependency set comes from a generated class, so it stays in step with the build rather than
     * being listed here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
