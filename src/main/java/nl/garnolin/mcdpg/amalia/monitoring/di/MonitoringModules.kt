package nl.garnolin.mcdpg.amalia.monitoring.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsCustomKeyRegistry
import org.koin.dsl.module

/**
 * Monitoring Koin module for Amalia.
 *
 * This module provides:
 * - [AmaliaMonitoringModule]
 */
private val amaliaModule =
    module {
        single<AmaliaMonitoringModule> {
            // The registry lookup runs once, when Koin first resolves the singleton. If the
            // registry has no entry for this class, resolution fails with IllegalStateException.
            val module: AmaliaModule = get<AmaliaModuleRegistry>().get(AmaliaMonitoringModule::class)
                ?: throw IllegalStateException("No module registered for ${AmaliaMonitoringModule::class}")
            // This cast throws ClassCastException if a different module type is registered under
            // this key.
            module as AmaliaMonitoringModule
        }
    }

/**
 * Crashlytics Koin module for Amalia.
 *
 * This module provides:
 * - [AmaliaCrashlyticsCustomKeyRegistry]
 * - [AmaliaCrashlytics]
 */
private val crashlyticsModule =
    module {
        single { AmaliaCrashlyticsCustomKeyRegistry() }
        // The registry argument resolves to the singleton above, so both services share one
        // instance.
        single { AmaliaCrashlytics(crashlyticsCustomKeyRegistry = get(), get()) }
    }

/**
 * List of all monitoring modules to be used in the Amalia Koin.
 *
 * @see amaliaModule
 */
val monitoringModules = listOf(amaliaModule, crashlyticsModule)
