package nl.garnolin.mcdpg.amalia.theme

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.theme.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.theme.di.themeModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Carries the host app's theme; Koin resolves this instance from the module registry, so the
 * registered object is what consumers read.
 */
class AmaliaThemeModule(val theme: MCDPGTheme) : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        return themeModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    /**
     * Intentionally empty: the theme only exposes data and needs no setup on registration or
     * install.
     */
    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }
}
