package nl.garnolin.mcdpg.amalia.player.modern.tracking

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.modern.tracking.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.di.playerModernTrackingModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

internal object AmaliaPlayerModernTrackingModule : AmaliaModule {

    /**
     * The set of modules this one depends on comes from generated code and is not listed here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    /**
     * Nothing to set up at install or registration; the module only contributes its Koin
     * definitions.
     */
    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }

    override fun provideKoinModules(): List<Module> = playerModernTrackingModule
}
