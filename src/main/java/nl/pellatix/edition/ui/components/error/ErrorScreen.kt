package nl.pellatix.edition.ui.components.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

/**
 * A default SnackbarHostState is remembered here, so callers that need to show or dismiss the
 * snackbar themselves must pass their own.
 */
@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    behaviour: ErrorScreenBehaviour = ErrorScreenBehaviour.Full,
    viewData: ErrorViewData,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onRetryClick: (() -> Unit)? = null
) {
    // The box always fills the screen and paints the background, even when behaviour draws neither
    // image nor snackbar.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.backgroundPrimary),
        contentAlignment = Alignment.Center
    ) {
        // Full and Image both draw the illustration; the message doubles as its content
        // description for accessibility.
        if (behaviour in listOf(ErrorScreenBehaviour.Full, ErrorScreenBehaviour.Image)) {
            Image(
                painter = painterResource(viewData.illustration),
                contentDescription = viewData.message.invoke(resources()),
                modifier = Modifier
                    .restrictedContentWidth(false)
                    .padding(Spacing.x650),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        }
        // Full and Snackbar both add the snackbar; with Full it is drawn over the image because
        // both sit in one centred Box.
        if (behaviour in listOf(ErrorScreenBehaviour.Full, ErrorScreenBehaviour.Snackbar)) {
            ErrorSnackBar(
                viewData = viewData,
                snackbarHostState = snackbarHostState,
                onRetryClick = onRetryClick
            )
        }
    }
}
