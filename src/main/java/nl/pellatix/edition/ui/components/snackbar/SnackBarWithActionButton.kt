package nl.pellatix.edition.ui.components.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun SnackBarWithActionButton(
    viewData: SnackBarViewData,
    snackbarHostState: SnackbarHostState,
    duration: SnackbarDuration = SnackbarDuration.Indefinite,
    onActionClick: () -> Unit,
) {
    val message = viewData.message()
    val actionText = viewData.actionText
    val actionLabel = actionText?.invoke()
    // The host draws its own Snackbar from viewData; the message and label passed to showSnackbar
    // only decide when it appears.
    SnackbarHost(snackbarHostState) {
        Snackbar(
            modifier = Modifier
                .padding(
                    horizontal = Spacing.x200,
                )
                .padding(
                    bottom = Spacing.x200
                ),
            action = {
                viewData.actionText?.let {
                    // Clicking runs onActionClick directly and does not dismiss the snackbar.
                    TextButton(onClick = { onActionClick() }) {
                        Text(
                            text = it(),
                            style = getSnackBarActionButtonStyle()
                        )
                    }
                }
            },
            containerColor = MaterialTheme.colorScheme.surface,
            content = {
                Text(
                    text = message,
                    style = getSnackBarTextStyle()
                )
            }
        )
    }

    // Keyed on viewData, so a new value cancels the pending showSnackbar and queues the new one;
    // the same value across recompositions never shows it twice.
    LaunchedEffect(viewData) {
        // SnackbarHostState shows one snackbar at a time and queues the rest; dismissing first
        // replaces an Indefinite snackbar instead of waiting behind it.
        snackbarHostState.currentSnackbarData?.dismiss()
        snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionLabel,
            duration = duration,
        )
    }
}
