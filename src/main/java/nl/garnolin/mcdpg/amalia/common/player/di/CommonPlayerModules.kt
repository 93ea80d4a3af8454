package nl.garnolin.mcdpg.amalia.common.player.di

import nl.garnolin.mcdpg.amalia.common.player.AmaliaCommonPlayerModule
import nl.garnolin.mcdpg.amalia.common.player.session.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaCommonPlayerModule> {
        // Resolves the registered instance through the registry and fails fast with an error when
        // this module was never registered, instead of returning null.
        val module = get<AmaliaModuleRegistry>().get(AmaliaCommonPlayerModule::class)

        if (module == null) {
            error("No module registered for ${AmaliaCommonPlayerModule::class}")
        } else {
            module as AmaliaCommonPlayerModule
        }
    }
}

private val trackingModule = module {
    // A factory binding hands out the same singleton object on every lookup; fresh identifiers
    // come from calling new_, not from resolving again.
    factory<AmaliaPlayerSessionIdProvider> {
        AmaliaPlayerSessionIdProvider
    }
}

public val commonPlayerModule: List<Module> = listOf(
    amaliaModule,
    trackingModule
)
