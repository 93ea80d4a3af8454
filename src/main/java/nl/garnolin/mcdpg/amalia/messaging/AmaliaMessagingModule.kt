package nl.garnolin.mcdpg.amalia.messaging

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.messaging.deps.RequiredDependenciesGenerated

import nl.garnolin.mcdpg.amalia.messaging.di.getMessagingModules
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

import kotlin.reflect.KClass

/**
 * Carries the message handler supplied at construction so the Koin graph can expose it without
 * building its own.
 */
class AmaliaMessagingModule(val messageHandler: MCDPGPlatformMessageHandler) : AmaliaModule {
    override fun onRegistered() {
        // Nothing needs to be done here
    }

    override fun provideKoinModules(): List<Module> {
        return getMessagingModules()
    }

    /**
     * The dependency set comes from generated code, so it changes with the generator's output
     * rather than by hand.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun install(context: Context) {
        // Nothing to install
    }
}
