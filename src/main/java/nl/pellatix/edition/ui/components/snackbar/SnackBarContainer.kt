package nl.pellatix.edition.ui.components.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

/**
 * Pins the snack bar to the bottom centre of the full available area.
 */
@Composable
public fun SnackBarContainer(
    snackBar: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .restrictedContentWidth(false),
        contentAlignment = Alignment.BottomCenter,
    ) {
        snackBar()
    }
}
