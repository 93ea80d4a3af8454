package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.monitoring.impl.LogMonitor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Always returns a new LogMonitor; injection parameters and the scope are ignored.
 */
internal object MonitorDefinition : (Scope, ParametersHolder) -> Monitor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Monitor {
        return LogMonitor()
    }
}
