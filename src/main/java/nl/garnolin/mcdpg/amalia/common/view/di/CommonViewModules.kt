package nl.garnolin.mcdpg.amalia.common.view.di

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // Resolves the module from the registry on first request; fails with an error if none was
        // registered under this class.
        val module = get<AmaliaModuleRegistry>().get(AmaliaCommonViewModule::class)
            ?: error("No module registered for ${AmaliaCommonViewModule::class}")
        module as AmaliaCommonViewModule
    }
}

val commonViewModules: List<Module> = listOf(
    amaliaModule
)
