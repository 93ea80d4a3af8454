package nl.garnolin.mcdpg.amalia.player.legacy.state

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.legacy.state.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.di.playerLegacyStateModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Implementation of [AmaliaModule] for [AmaliaPlayerLegacyStateModule].
 *
 * @see generated.nl.garnolin.mcdpg.amalia.player.legacy.state.deps.RequiredDependenciesGenerated
 */
object AmaliaPlayerLegacyStateModule : AmaliaModule {

    /**
     * The dependency set comes from generated code, so it changes with the generated source rather
     * than in this file.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    /**
     * Returns the same shared list on every call; only the Koin modules defined for this module
     * are included.
     */
    override fun provideKoinModules(): List<Module> = playerLegacyStateModules

    /**
     * Nothing to do on registration or install; both are intentionally empty hooks of the module
     * contract.
     */
    override fun onRegistered() {
    }

    override fun install(context: Context) {
    }
}
