package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.ConnectedAudioPlayerFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

/**
 * The dispatcher is looked up by the main-dispatcher qualifier; an unqualified dispatcher binding
 * would not satisfy it.
 */
internal object ConnectedAudioPlayerFactoryDefinition : (Scope, ParametersHolder) -> ConnectedAudioPlayerFactory {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ConnectedAudioPlayerFactory {
        return ConnectedAudioPlayerFactory(
            playableMediaControllerFactory = scope.get(),
            mainDispatcher = scope.get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            stateMachinePool = scope.get(),
        )
    }
}
