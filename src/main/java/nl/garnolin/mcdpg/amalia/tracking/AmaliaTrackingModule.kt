package nl.garnolin.mcdpg.amalia.tracking

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.tracking.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.di.trackingModules
import org.koin.core.module.Module

/**
 * Registers the tracking feature; its only setup is the Koin modules from trackingModules, and
 * onRegistered and install do nothing.
 */
object AmaliaTrackingModule : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        // The dependency set comes from the generated RequiredDependenciesGenerated.
        return RequiredDependenciesGenerated.modules
    }

    override fun provideKoinModules(): List<Module> {
        return trackingModules
    }

    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }
}
