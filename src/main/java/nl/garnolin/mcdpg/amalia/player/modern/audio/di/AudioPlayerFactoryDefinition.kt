package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

/**
 * Uses the qualified main dispatcher, like the connected player factory, so both run on the same
 * dispatcher binding.
 */
internal object AudioPlayerFactoryDefinition : (Scope, ParametersHolder) -> AudioPlayerFactory {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AudioPlayerFactory {
        return AudioPlayerFactory(
            mediaControllerProvider = scope.get(),
            connectedAudioPlayerFactory = scope.get(),
            mainDispatcher = scope.get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}
