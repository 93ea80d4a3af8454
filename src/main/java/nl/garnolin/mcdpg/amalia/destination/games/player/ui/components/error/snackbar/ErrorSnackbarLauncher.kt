package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * A null error passes null visuals, and dismissing then reports nothing; a non-null error is
 * reported back through onConsumed only on dismiss.
 */
@Composable
internal fun ErrorSnackbarLauncher(
    e: Throwable?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: (throwable: Throwable) -> Unit,
) {
    // The factory is looked up from Koin on every recomposition and fails if Koin is not set up.
    val factory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<ErrorSnackbarVisualsFactory>()
    AmaliaErrorSnackbarLauncher(
        visuals = e?.let { factory.createFrom(it) },
        onBack = onBack,
        onRetry = onRetry,
        onConsumed = { e?.let { onConsumed.invoke(e) } },
    )
}
