package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import android.annotation.SuppressLint
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Launches an error snackbar and triggers appropriate navigation actions.
 *
 * @param visuals The snackbar's [AmaliaSnackbarVisuals] or `null` if snackbar should be hidden.
 * @param onBack The action performed when aborting and we need to go to previous screen.
 * @param onRetry The callback triggered when the user retries an action.
 * @param onConsumed The callback triggered when the event has been consumed.
 */
@SuppressLint("ComposeUnstableReceiver")
@Composable
public fun AmaliaErrorSnackbarLauncher(
    visuals: AmaliaSnackbarVisuals?,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onConsumed: () -> Unit,
) {
    // Null visuals means nothing to show, so no effect is launched.
    visuals ?: return
    val snackbarHostState = LocalAmaliaSnackbarHostState.current
    // Keyed on visuals, so a new visuals instance restarts the effect and shows a fresh snackbar.
    LaunchedEffect(snackbarHostState, visuals, onRetry) {
        val res = snackbarHostState.showSnackbar(
            message = visuals.message,
            actionLabel = visuals.actionLabel,
            duration = visuals.duration,
            withDismissAction = false,
        )
        // Dismissal or timeout skips both callbacks; only an action tap triggers retry or back.
        if (res == SnackbarResult.ActionPerformed) {
            when (visuals.actionType) {
                AmaliaSnackbarVisuals.ActionType.Retry -> onRetry()
                AmaliaSnackbarVisuals.ActionType.Abort -> onBack()
                else -> {}
            }
        }
        // Runs after any result, so the event is marked consumed whether or not the action was
        // tapped.
        onConsumed()
    }
}
