package nl.garnolin.mcdpg.amalia.assets.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.assets.AmaliaFontRepository
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.AmaliaResources
import nl.garnolin.mcdpg.amalia.assets.strings.AmaliaStringProviderFactory
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved once from the module registry; startup fails with an error if no AmaliaAssetsModule
    // was registered before first use. The cast is needed because the registry lookup is not typed
    // to the requested class.
    single<AmaliaAssetsModule> {
        (get<AmaliaModuleRegistry>().get(AmaliaAssetsModule::class)
            ?: error("No module registered for ${AmaliaAssetsModule::class}")) as AmaliaAssetsModule
    }
}

private val assetModule = module {
    factory { AmaliaResources(get()) }
    // Single instance, so loaded fonts are shared across all callers.
    single { AmaliaFontRepository(get()) }
}

private val stringProviderModule = module {
    factory { AmaliaStringProviderFactory() }

    factory<StringProvider> {
        // Rebuilt on every injection from the current AmaliaSdkSettings, so a changed language
        // setting takes effect for later lookups.
        get<AmaliaStringProviderFactory>().createFromSettings(get<AmaliaSdkSettings>())
    }
}

private val helperModule = module {
    factory { AmaliaResourceProvider(get<Context>()) }
    factory { AmaliaContentDescriptionFormatter(get<StringProvider>()) }
}

/**
 * All four modules must be loaded together; later definitions resolve StringProvider, Context and
 * the registry through Koin.
 */
val assetsModules: List<Module> = listOf(
    amaliaModule, assetModule, stringProviderModule, helperModule
)
