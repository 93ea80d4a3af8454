package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateReducer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmaliaAudioPlayerStateReducerDefinition : (Scope, ParametersHolder) -> AmaliaAudioPlayerStateReducer {
    /**
     * The reducer's single dependency comes from the scope by type and must be registered in a
     * loaded module.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaAudioPlayerStateReducer = AmaliaAudioPlayerStateReducer(scope.get())
}
