package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import org.koin.core.module.Module

internal object MonitoringModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // All three are factories, so each request builds new objects rather than sharing one
        // Monitor or reducer.
        module.factory {
            MonitorDefinition.invoke(
                this,
                it
            )
        }
        module.factory {
            MonitorReducerDefinition.invoke(
                this,
                it
            )
        }
        module.factory {
            StateMachineTrackingFactoryDefinition.invoke(
                this,
                it
            )
        }
    }
}
