package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * Routes every root snackbar through AmaliaSnackbar so they share one look.
 */
@Composable
fun RootSnackbar(snackBarData: SnackbarData) {
    AmaliaSnackbar(snackBarData = snackBarData)
}
