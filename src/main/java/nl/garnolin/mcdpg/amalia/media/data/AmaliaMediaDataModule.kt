package nl.garnolin.mcdpg.amalia.media.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.media.data.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.media.data.di.mediaDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

object AmaliaMediaDataModule : AmaliaModule {
    override fun install(context: Context) {
        // No platform-specific installation
    }

    override fun onRegistered() {
        // No post-registration logic
    }

    /**
     * Koin modules are taken from the shared list rather than built per call.
     */
    override fun provideKoinModules(): List<Module> = mediaDataModules

    /**
     * Generated set of modules that must be registered before this one can be used.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules
}
