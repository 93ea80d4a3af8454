package nl.garnolin.mcdpg.amalia.common.activity.di

import nl.garnolin.mcdpg.amalia.common.activity.AmaliaCommonActivityModule
import nl.garnolin.mcdpg.amalia.common.activity.AmaliaCommonActivitySettings
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaCommonActivityModule> {
        val moduleRegistry: AmaliaModuleRegistry = get()
        // Resolved once on first injection; if the registry has no entry, that first resolution
        // throws instead of handing out null.
        moduleRegistry[AmaliaCommonActivityModule::class]
            ?: error("No module registered for ${AmaliaCommonActivityModule::class}")
    }

    // A factory, so each injection reads settings from the single module instance rather than
    // caching its own copy.
    factory<AmaliaCommonActivitySettings> { get<AmaliaCommonActivityModule>().settings }
}

val commonActivityModules = listOf(
    amaliaModule
)
