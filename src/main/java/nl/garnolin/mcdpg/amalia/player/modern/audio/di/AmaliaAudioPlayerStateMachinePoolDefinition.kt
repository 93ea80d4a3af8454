package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool

/**
 * Needs three factories from the scope; the pool's observers are built from the persist-history
 * and tracking factories.
 */
internal object AmaliaAudioPlayerStateMachinePoolDefinition : (Scope, ParametersHolder) ->
AmaliaAudioPlayerStateMachinePool {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AmaliaAudioPlayerStateMachinePool {
        return AmaliaAudioPlayerStateMachinePool(
            stateMachineFactory = scope.get(),
            persistHistoryObserverFactory = scope.get(),
            trackingObserverFactory = scope.get(),
        )
    }
}
