package nl.garnolin.mcdpg.amalia.common.view

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.common.view.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.common.view.di.commonViewModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

public object AmaliaCommonViewModule : AmaliaModule {

    /**
     * Returns the view module list defined in the di package; nothing else is bound here.
     */
    override fun provideKoinModules(): List<Module> {
        return commonViewModules
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    /**
     * No setup is done at install time; the module only contributes its bindings and declared
     * dependencies.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
