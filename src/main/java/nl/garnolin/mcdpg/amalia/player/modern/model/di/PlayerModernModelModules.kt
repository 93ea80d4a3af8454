package nl.garnolin.mcdpg.amalia.player.modern.model.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    // Fails at resolution if the module was not registered, instead of yielding null to consumers.
    single {
        get<AmaliaModuleRegistry>().get<AmaliaPlayerModernModelModule>()
            ?: error("No module registered for ${AmaliaPlayerModernModelModule::class}")
    }
}

public val playerModernModelModules: List<Module> = listOf(
    amaliaModule
)
