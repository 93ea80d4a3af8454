package nl.garnolin.mcdpg.amalia.player.common.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.common.packagevalidator.MediaBrowserPackageValidator
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // Resolved once per Koin container because this is a single; the registry lookup yields
        // null when no AmaliaPlayerCommonModule was registered.
        val amaliaPlayerCommonModule: AmaliaPlayerCommonModule? = get<AmaliaModuleRegistry>()[AmaliaPlayerCommonModule::class]
        // Fails fast with IllegalStateException on first resolution instead of handing dependents
        // a null module.
        checkNotNull<AmaliaPlayerCommonModule>(amaliaPlayerCommonModule) {
            "No module registered for ${AmaliaPlayerCommonModule::class}"
        }
    }
}

private val packageValidatorModule = module {
    // factory, so every injection gets a fresh validator built from the Koin-provided Context.
    factory {
        MediaBrowserPackageValidator(get<Context>())
    }
}

private val mapperModule = module {
    factory {
        AmaliaNetworkExceptionMapper()
    }
}

val playerCommonModules: List<Module> =
    listOf(
        amaliaModule,
        packageValidatorModule,
        mapperModule,
    )
