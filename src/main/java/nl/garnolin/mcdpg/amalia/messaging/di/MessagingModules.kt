package nl.garnolin.mcdpg.amalia.messaging.di

import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry

import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaMessagingModule> {
        val moduleRegistry: AmaliaModuleRegistry = get()
        // Resolves the instance already held by the registry instead of creating a new one; fails
        // with a message when none was registered.
        checkNotNull(moduleRegistry.get(AmaliaMessagingModule::class)) { "No module registered for ${AmaliaMessagingModule::class}" } as AmaliaMessagingModule
    }

    single<MCDPGPlatformMessageHandler> {
        val amaliaMessagingModule: AmaliaMessagingModule = get()
        // Exposes the handler from the registered module, so every injection gets that same
        // handler instance.
        amaliaMessagingModule.messageHandler
    }
}

private val messagingModules = listOf(amaliaModule)

fun getMessagingModules(): List<Module> = messagingModules
