package nl.garnolin.mcdpg.amalia.video.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.video.data.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.video.data.di.videoDataModules
import org.koin.core.module.Module

public object AmaliaVideoDataModule : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        // Generated set of modules that must be installed alongside this one.
        return RequiredDependenciesGenerated.modules
    }

    override fun provideKoinModules(): List<Module> {
        return videoDataModules
    }

    override fun install(context: Context) {
        // do nothing
    }

    override fun onRegistered() {
        // do nothing
    }

    /**
     * Only delegates to the interface default.
     */
    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }
}
