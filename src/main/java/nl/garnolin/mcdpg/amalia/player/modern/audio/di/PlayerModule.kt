package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AudioPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.LocalAudioPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf

/**
 * Registers the audio player bindings into the given Koin module. Singletons here are shared by
 * every consumer, while factory bindings build a fresh instance on each lookup.
 */
internal object PlayerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.singleOf(::AudioSharedPlayerOwnerHolder)
        // The provider interface resolves to the same holder singleton, so readers of the current
        // player and writers of the owner see one shared state.
        module.single<AmaliaCurrentAudioPlayerProvider> {
            AmaliaCurrentAudioPlayerProvider(get(), get())
        }
        module.factoryOf(::AudioPlayerProgressTicker)
        module.factoryOf(::PlayableMediaControllerFactory)
        module.singleOf(::AmaliaAudioPlayerStateMachinePool)
        module.factory(definition = ConnectedAudioPlayerFactoryDefinition)
        module.singleOf(::AmaliaMediaControllerProvider)
        // Each request for the interface creates a new ConnectedAudioPlayerFactory, since the
        // concrete binding is a factory too.
        module.factory<AudioPlayerFactory> {
            AudioPlayerFactory(get(), get(), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher))
        }
        // Built by hand because the second argument needs the main dispatcher qualifier, which
        // factoryOf cannot supply.
        module.factory<LocalAudioPlayerCoordinatorFactory> {
            LocalAudioPlayerCoordinatorFactory(
                get(),
                get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
            )
        }
        module.singleOf(::AudioPlaybackSpeedRepository)
    }
}
