package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleInstaller
import org.koin.android.logger.AndroidLogger
import org.koin.core.logger.Logger
import org.koin.core.module.Module
import org.koin.dsl.module

object AmaliaSdk {
    private var isInstalled = false

    private val moduleRegistry = AmaliaModuleRegistry()
    private val moduleInstaller = AmaliaModuleInstaller(moduleRegistry)
    private val amaliaKoin = AmaliaKoinContext.instance

    fun install(
        context: Context,
        settings: AmaliaSdkSettings,
        modules: List<AmaliaModule>,
        koinLogger: Logger = AndroidLogger(),
        extraKoinModules: List<Module> = emptyList(),
    ) {
        // The flag is set before Koin starts, so a failed start still blocks a second install;
        // install is not guarded against concurrent calls.
        if (isInstalled) {
            throw AmaliaInstallationException("AmaliaSdk has already been installed! It cannot be installed again.")
        } else {
            isInstalled = true
        }

        // Built before Koin starts so the settings and registry definitions are ready to load
        // right after start.
        val koinModules = getKoinModules(settings)

        // Order matters: Koin must be started before loading, and the registry binding must exist
        // before modules that resolve it are installed.
        amaliaKoin.run {
            // Start Koin with the application context.
            start(
                context.applicationContext,
                koinLogger,
            )

            // Initially load global modules.
            load(
                koinModules = koinModules,
            )

            // Install the requested Amalia modules together with the extra Koin modules.
            moduleInstaller.install(
                context = context.applicationContext,
                modules = modules,
                amaliaKoin = this,
                extraKoinModules = extraKoinModules,
            )
        }
    }

    private fun getKoinModules(settings: AmaliaSdkSettings) =
        listOf(
            module(createdAtStart = false) {
                // A factory that always returns the same captured settings object.
                factory<AmaliaSdkSettings> { settings }
            },
            module(createdAtStart = false) {
                // Exposes the SDK's own registry so Koin definitions see the modules the installer
                // registers.
                single<AmaliaModuleRegistry> {
                    moduleRegistry
                }
            },
        )
}
