package nl.garnolin.mcdpg.amalia.destination.games.error

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Function to listen for errors and show an error snackbar. Inject without needing to construct the param objects.
 *
 * @param e the error to show in a snackbar
 * @param onBack forwarded to the snackbar launcher as its back action
 * @param onRetry forwarded to the snackbar launcher as its retry action
 * @param onConsumed will be called with the error when the snackbar launcher reports it as handled
 */
@Composable
public fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit
) {
    // Resolved from the root scope of the Amalia Koin instance on each recomposition; requireKoin
    // fails with the given message if Koin has not been started.
    val snackbarVisualsFactory = AmaliaKoinContext.instance
        .requireRootScope()
        .get<SnackbarVisualsFactory>()
    // A null error yields null visuals, so no snackbar is shown.
    val visuals = if (e != null) snackbarVisualsFactory.createFrom(e) else null
    // onConsumed only forwards when an error was present, since the outer callback takes a
    // non-null Throwable.
    AmaliaErrorSnackbarLauncher(
        visuals = visuals,
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { if (e != null) onConsumed(e) }
    )
}
