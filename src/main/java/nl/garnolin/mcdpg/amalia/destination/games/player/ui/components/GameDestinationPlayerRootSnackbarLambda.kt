package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * Holds the snackbar content as a single composable entry point so callers pass one fixed
 * reference instead of a new lambda.
 */
internal object GameDestinationPlayerRootSnackbarLambda {
    @Composable
    fun invoke(snackBarData: SnackbarData) {
        AmaliaSnackbar(snackBarData = snackBarData)
    }
}
