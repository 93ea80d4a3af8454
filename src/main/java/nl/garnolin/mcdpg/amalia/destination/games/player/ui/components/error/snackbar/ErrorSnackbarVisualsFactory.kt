package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

internal class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider,
) {

    /**
     * The two game-specific cases come before the fallback, so only other throwables reach the
     * shared visuals factory.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        // Checks are by type, so subclasses of these exceptions get the same visuals.
        return when (e) {
            is AmaliaGamePublicationNotFoundException -> NotFoundSnackbarVisuals(stringProvider = stringProvider)
            is AmaliaGameException.GameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider = stringProvider)
            else -> visualsFactory.createFrom(e = e)
        }
    }
}
