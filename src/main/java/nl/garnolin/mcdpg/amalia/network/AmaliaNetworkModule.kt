package nl.garnolin.mcdpg.amalia.network

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.network.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.di.networkModules
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment

import okhttp3.Interceptor

import org.koin.core.module.Module

/**
 * Both environments default to Production, and no interceptors are added unless given.
 */
public class AmaliaNetworkModule(
    public val apiEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production,
    public val adsEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production,
    public val networkInterceptors: List<Interceptor> = emptyList(),
) : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    /**
     * Nothing is set up at install time; the network pieces come only from the Koin modules
     * returned below.
     */
    override fun install(context: Context) {
        // No-op
    }

    override fun onRegistered() {}

    override fun provideKoinModules(): List<Module> = networkModules
}
