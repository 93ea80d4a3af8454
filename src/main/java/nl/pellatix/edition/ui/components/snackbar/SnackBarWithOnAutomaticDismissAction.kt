package nl.pellatix.edition.ui.components.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun SnackBarWithOnAutomaticDismissAction(
    viewData: SnackBarViewData,
    snackbarHostState: SnackbarHostState,
    onDismissed: suspend () -> Unit,
) {
    val hapticFeedback = LocalHapticFeedback.current
    val message = viewData.message()

    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = {
            Snackbar(
                modifier = Modifier
                    .padding(horizontal = Spacing.x200)
                    .padding(
                        bottom = Spacing.x200,
                    ),
                containerColor = MaterialTheme.colorScheme.surface,
            ) {
                // Renders the message captured during composition rather than the host's snackbar
                // data, so both always show the same text.
                Text(
                    text = message,
                    style = getSnackBarTextStyle(),
                )
            }
        },
    )

    // Keyed on viewData, so a new value cancels the pending showSnackbar and starts again; the
    // same value on recomposition shows nothing more.
    LaunchedEffect(viewData) {
        // When the view data asks for it, the haptic pulse fires once per effect launch, just
        // before the snackbar is queued.
        if (viewData.withHapticFeedback) hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        val snackbarResult = snackbarHostState.showSnackbar(
            message = message,
            duration = SnackbarDuration.Short,
        )

        when (snackbarResult) {
            // Only Dismissed, meaning the Short duration ran out, triggers onDismissed;
            // ActionPerformed is ignored, and cancellation by a new viewData throws before
            // reaching this.
            SnackbarResult.Dismissed -> onDismissed.invoke()
            else -> {}
        }
    }
}
