package nl.garnolin.mcdpg.amalia.destination.games.error

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory

// Module-internal class, used by ErrorSnackbarLauncher
internal class SnackbarVisualsFactory(private val visualsFactory: AmaliaSnackbarVisualsFactory) {
    /**
     * Thin wrapper so the launcher can resolve a module-internal type; all mapping from error to
     * visuals is delegated.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = visualsFactory.createFrom(e)
}
