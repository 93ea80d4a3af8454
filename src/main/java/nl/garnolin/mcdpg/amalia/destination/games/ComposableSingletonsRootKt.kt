package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * Holds the snackbar lambda once, so the same instance is reused instead of a new one per use.
 */
object ComposableSingletonsRootKt {
    // Renders a snackbar with the Amalia snackbar style.
    internal val snackbar: @Composable (SnackbarData) -> Unit = { snackBarData ->
        AmaliaSnackbar(snackBarData)
    }
}
