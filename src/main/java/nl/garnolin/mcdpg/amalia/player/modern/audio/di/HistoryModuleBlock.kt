package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import org.koin.core.module.Module

/**
 * A new observer factory on each request. The repository and mapper are resolved from whatever
 * module in the graph binds them, and resolution fails if either is missing.
 */
internal val HistoryModuleBlock: Module.() -> Unit = {
    factory {
        PersistHistoryStateObserverFactory(
            get<PlayerHistoryRepository>(),
            get<PlayableHistoryMapper>(),
        )
    }
}
