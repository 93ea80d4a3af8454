package nl.garnolin.mcdpg.amalia.theme.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaThemeModule> {
        // Resolved lazily on first injection; fails with IllegalStateException if the theme module
        // was never registered.
        get<AmaliaModuleRegistry>().get(AmaliaThemeModule::class) as AmaliaThemeModule?
            ?: throw IllegalStateException("No module registered for ${AmaliaThemeModule::class}")
    }
}

val themeModules = listOf(amaliaModule)
