package nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * A null error passes null visuals to the launcher. onConsumed fires only with a non-null error,
 * so callers clear exactly the error that was shown.
 */
@Composable
fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (Throwable) -> Unit,
) {
    val errorSnackbarVisualsFactory = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<ErrorSnackbarVisualsFactory>()

    AmaliaErrorSnackbarLauncher(
        visuals = e?.let { errorSnackbarVisualsFactory.createFrom(e = e) },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let(onConsumed) },
    )
}
