package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.MonitorReducer
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.MonitorReducerFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the reducer through MonitorReducerFactory, so Monitor and AmaliaSdkSettings must both be
 * resolvable from this scope.
 */
internal object MonitorReducerDefinition : (Scope, ParametersHolder) -> MonitorReducer {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MonitorReducer {
        return MonitorReducerFactory(scope.get<Monitor>(), scope.get<AmaliaSdkSettings>()).create()
    }
}
