package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.TargetGameAdCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Needs a caller-supplied StateMachine in addition to the graph-provided repository and
 * dispatchers.
 */
internal object TargetGameAdCallDefinition : (Scope, ParametersHolder) -> TargetGameAdCall {
    override fun invoke(scope: Scope, params: ParametersHolder): TargetGameAdCall = TargetGameAdCall(
        stateMachine = params.elementAt<StateMachine>(0, StateMachine::class),
        engineLegacyRepository = scope.get<EngineLegacyRepository>(),
        mainDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        ioDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
