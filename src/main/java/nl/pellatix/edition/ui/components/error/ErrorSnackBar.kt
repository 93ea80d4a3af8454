package nl.pellatix.edition.ui.components.error

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.pellatix.edition.ui.components.snackbar.SnackBarContainer
import nl.pellatix.edition.ui.components.snackbar.SnackBarViewData
import nl.pellatix.edition.ui.components.snackbar.SnackBarWithActionButton

/**
 * Duration defaults to Indefinite, so the error stays until dismissed or its action is tapped.
 */
@Composable
fun ErrorSnackBar(
    viewData: ErrorViewData,
    duration: SnackbarDuration = SnackbarDuration.Indefinite,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onRetryClick: (() -> Unit)? = null
) {
    // With no retry callback the action still renders but does nothing, since a no-op lambda
    // replaces null.
    SnackBarContainer {
        SnackBarWithActionButton(
            viewData = SnackBarViewData(
                message = viewData.message,
                actionText = viewData.actionText
            ),
            snackbarHostState = snackbarHostState,
            duration = duration,
            onActionClick = onRetryClick ?: { }
        )
    }
}
