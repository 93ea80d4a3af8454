package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugState

/**
 * Exposes web debug data only for the game session this player owns.
 */
internal class CurrentGameWebDebugDataUsecase(
    config: GamePlayerConfig,
    debugRepository: AmaliaGameWebViewDebugRepository,
    private val logConverter: GameConfigLogConverter,
) {
    // Only debug states belonging to this player's session
    val data: Flow<AmaliaGameWebViewDebugState.Ready> = debugRepository.data
        .filter { state ->
            state is AmaliaGameWebViewDebugState.Ready &&
                state.data.gameConfig.sessionId == config.sessionId
        }
        .map { it as AmaliaGameWebViewDebugState.Ready }

    /**
     * Uses the first matching ready state, suspending until one arrives; returns an empty map if
     * the flow completes without one.
     */
    suspend fun getDebugLog(): Map<String, String> =
        data.firstOrNull()?.data?.gameConfig?.let { logConverter.from(it) } ?: emptyMap()
}
