package nl.garnolin.mcdpg.amalia.module.definition

import android.content.Context
import kotlin.reflect.KClass

/**
 * A module that Amalia registers, installs and notifies once all modules have installed.
 */
interface AmaliaModule {

    /**
     * Provides the necessary dependencies for this module.
     *
     * @return A set of classes of types extending [AmaliaModule] which must be registered
     * before the current module.
     */
    fun requiredDependencies(): Set<KClass<out AmaliaModule>>

    /**
     * Provides a list of modules which should be added to the Koin dependency graph.
     */
    fun provideKoinModules(): List<org.koin.core.module.Module>

    /**
     * Install the so called module which will be added to the Amalia SDK to be utilized.
     */
    fun install(context: Context)

    /**
     * Callback invoked once the module has been registered.
     */
    fun onRegistered()

    /**
     * An optional callback invoked by Amalia once all active Amalia modules have installed successfully.
     */
    fun onInstallationCompleted() = Unit
}
