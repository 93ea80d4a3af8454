package nl.garnolin.mcdpg.amalia.overlay

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.overlay.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.overlay.di.overlayModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Amalia Overlay module.
 * Provides everything necessary to use the Overlay.
 */
public object AmaliaOverlayModule : AmaliaModule {

    /**
     * The same shared list is returned on every call, so these definitions are never rebuilt.
     */
    override fun provideKoinModules(): List<Module> = overlayModules

    /**
     * The set comes from generated code, so module dependencies are declared outside this object.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    /**
     * Installing and registering need no extra work, as everything is supplied through Koin.
     */
    override fun install(context: Context) {}

    override fun onRegistered() {}
}
