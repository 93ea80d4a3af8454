package nl.garnolin.mcdpg.amalia.push.provider.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import org.koin.core.module.Module
import org.koin.dsl.module

@Suppress("VariableNaming")
private val amaliaModule =
    module(
        createdAtStart = false,
    ) {
        // Resolves the instance from the registry filled at SDK install; fails fast with an error
        // if the push provider module was never requested.
        single {
            (
                get<AmaliaModuleRegistry>().get(AmaliaPushProviderModule::class)
                    ?: error("No module registered for ${AmaliaPushProviderModule::class}")
            ) as AmaliaPushProviderModule
        }
        // A factory, so each lookup reads the property afresh from the single module instance.
        factory {
            get<AmaliaPushProviderModule>().pushSubscriptionProvider
        }
    }

val pushProviderModules: List<Module> =
    listOf(
        amaliaModule,
    )
