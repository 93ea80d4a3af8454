package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGameNotFoundException
import nl.garnolin.mcdpg.amalia.game.data.domain.model.exception.AmaliaGenreNotFoundException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider,
) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals {
        return when {
            // Game-not-found and genre-not-found share one message, matching the toast path in
            // ErrorToastFactory.
            e is AmaliaGameNotFoundException || e is AmaliaGenreNotFoundException -> NotFoundSnackbarVisuals(
                stringProvider = stringProvider,
            )

            // Checked before the generic fallback, so a rejected ad reward gets its own message
            // instead of the shared mapping.
            e is AmaliaGameException.GameException.AdRewardRejected -> {
                RewardRejectedSnackbarVisuals(
                    stringProvider = stringProvider,
                )
            }

            else -> visualsFactory.createFrom(e = e)
        }
    }
}
