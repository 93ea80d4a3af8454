package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachineFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateReducer
import org.koin.core.module.Module

/**
 * Registers the reducer and the state machine factory as factories, so each resolution builds new
 * instances.
 */
internal object StateMachineModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<AmaliaAudioPlayerStateReducer>(definition = AmaliaAudioPlayerStateReducerDefinition)
        module.factory<AmaliaAudioPlayerStateMachineFactory>(definition = AmaliaAudioPlayerStateMachineFactoryDefinition)
    }
}
