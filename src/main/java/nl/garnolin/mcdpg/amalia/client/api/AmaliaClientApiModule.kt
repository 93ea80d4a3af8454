package nl.garnolin.mcdpg.amalia.client.api

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.client.api.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.client.api.di.clientApiModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * Contributes only Koin definitions; install and onRegistered are intentionally empty, and
 * required modules come from generated dependency data.
 */
public object AmaliaClientApiModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = clientApiModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
