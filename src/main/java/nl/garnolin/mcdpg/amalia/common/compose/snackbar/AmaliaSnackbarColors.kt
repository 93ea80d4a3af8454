package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors for [AmaliaSnackbar].
 */
@Immutable
data class AmaliaSnackbarColors(
    val background: Color,
    val text: Color,
    val buttonBackground: Color,
    val buttonText: Color,
)
