package nl.garnolin.mcdpg.amalia.game.overlay.data

import androidx.compose.runtime.internal.StabilityInferred
import nl.garnolin.mcdpg.amalia.game.data.domain.AmaliaLegacyGameRepository
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.ui.MCDPGGameOverlayId
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

@StabilityInferred(parameters = 0)
class GameResolverUsecase(
    private val id: MCDPGGameOverlayId,
    private val gameRepository: AmaliaLegacyGameRepository
) {
    /**
     * The overlay id type decides the lookup: a Game id fetches that exact game, a Genre id
     * fetches the latest game of that genre.
     */
    suspend fun getAvailableGame(): AmaliaResult<AmaliaGame> {
        return when (id) {
            is MCDPGGameOverlayId.Game -> gameRepository.getGame(id.id)
            is MCDPGGameOverlayId.Genre -> gameRepository.getLatestGame(id.id)
        }
    }
}
