package nl.garnolin.mcdpg.amalia.common.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.common.data.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.di.commonDataModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import org.koin.core.module.Module
import kotlin.reflect.KClass

public object AmaliaCommonDataModule : AmaliaModule {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun provideKoinModules(): List<Module> {
        return commonDataModules
    }

    override fun install(context: Context): Unit = Unit

    override fun onInstallationCompleted() {
        val configStore: AmaliaConfigStore = AmaliaKoinContext.instance
            .requireKoin("Inject koin instances").scopeRegistry.rootScope.get()
        val configFetcher: AmaliaConfigFetcher = AmaliaKoinContext.instance
            .requireKoin("Inject koin instances").scopeRegistry.rootScope.get()

        // This is registered before fetch() so it is in place when the fetch coroutine calls
        // notifyConfigSet. The config passed in is ignored, and a monitoring session starts after
        // every fetch attempt, whether it succeeded or not.
        configStore.addConfigListener { _ ->
            AmaliaKoinContext.instance
                .requireKoin("Inject koin instances").scopeRegistry.rootScope.get<Monitor>()
                .startSession()
        }
        // This loads the cached config synchronously, then refreshes it over the network in the
        // background.
        configFetcher.fetch()
    }

    override fun onRegistered(): Unit = Unit
}
