package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioPlaylistCall
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the resolvers, this call needs a caller-supplied StateMachine, so it must be requested
 * with parameters.
 */
internal object OmnyStudioPlaylistCallDefinition : (Scope, ParametersHolder) -> OmnyStudioPlaylistCall {
    override fun invoke(scope: Scope, params: ParametersHolder): OmnyStudioPlaylistCall = OmnyStudioPlaylistCall(
        stateMachine = params.elementAt<StateMachine>(0, StateMachine::class),
        repository = scope.get<EngineLegacyRepository>(),
        mainDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        ioDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
