package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmaliaAudioPlayerStateMachineFactoryDefinition : (Scope, ParametersHolder) -> AmaliaAudioPlayerStateMachineFactory {
    /**
     * The factory's single dependency is resolved from the scope by type each time a new factory
     * is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaAudioPlayerStateMachineFactory =
        AmaliaAudioPlayerStateMachineFactory(scope.get())
}
