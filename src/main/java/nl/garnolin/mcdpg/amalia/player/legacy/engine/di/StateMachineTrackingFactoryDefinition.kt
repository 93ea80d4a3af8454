package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.MonitorReducer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.StateMachineTrackingFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingAdProperties
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.delaytask.AmaliaDelayedLoopableTask

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for StateMachineTrackingFactory; injection parameters are not used.
 */
internal object StateMachineTrackingFactoryDefinition : (Scope, ParametersHolder) -> StateMachineTrackingFactory {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StateMachineTrackingFactory {
        // Argument order must match the StateMachineTrackingFactory constructor; all six
        // dependencies resolve from the same scope, and MonitorReducer itself is built per request
        // by MonitoringModuleDefinition.
        return StateMachineTrackingFactory(
            scope.get<AmaliaSdkSettings>(),
            scope.get<MonitorReducer>(),
            scope.get<AmaliaTrackingDispatcher>(),
            scope.get<AmaliaPlayerTrackingAdProperties>(),
            scope.get<AmaliaPlayerTrackingSceneProvider>(),
            scope.get<AmaliaDelayedLoopableTask.Factory>(),
        )
    }
}
