package nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Built on first access from the Koin container; throws if Koin has not been started.
 */
val MCDPGAudioPlayerCoordinator: LocalAudioPlayerCoordinator by lazy {
    AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<LocalAudioPlayerCoordinatorFactory>()
        .create()
}
