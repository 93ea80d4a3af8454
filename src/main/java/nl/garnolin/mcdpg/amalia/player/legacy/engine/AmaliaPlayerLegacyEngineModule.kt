package nl.garnolin.mcdpg.amalia.player.legacy.engine

import android.content.Context

import be.pellatix.consentstringprovider.ConsentStringProvider

import generated.nl.garnolin.mcdpg.amalia.player.legacy.engine.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaDependencyException
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings.AdSettingsStateHolder
import nl.garnolin.mcdpg.amalia.player.legacy.engine.di.playerLegacyEngineModules

import org.koin.core.component.get
import org.koin.core.module.Module

/**
 * Legacy Engine module descriptor.
 *
 * @see AmaliaModule for details about module definition.
 */
internal object AmaliaPlayerLegacyEngineModule : AmaliaModule, AmaliaKoinComponent {
    /**
     * Provides all the required module's dependency injection definitions
     * which can then be injected and used inside this module.
     *
     * @see AmaliaModule for details about DI in modules.
     */
    override fun provideKoinModules(): List<Module> = playerLegacyEngineModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
        // checking version of ConsentStringProvider library
        if (ConsentStringProvider.getProviderVersion() < 190) {
            throw AmaliaDependencyException("ConsentStringProvider must be 1.9.0+ (190+), " +
                    "current version is: ${ConsentStringProvider.getProviderVersion()}")
        }

    }

    override fun onInstallationCompleted() {
        // Runs only after installation completes, so the version check above has already passed
        // and Koin definitions are available.
        get<AdSettingsStateHolder>().init()
    }

    override fun onRegistered() {
    }
}
