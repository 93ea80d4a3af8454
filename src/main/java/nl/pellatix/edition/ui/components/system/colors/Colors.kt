package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class Colors(
    val primary: Color,
    val secondary: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val backgroundPrimary: Color,
    val secondaryContainer: Color,
    val foregroundPrimary: Color,
    val loadingPrimary: Color,
    val loadingSecondary: Color,
    val dividerPrimary: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val buttonBorder: Color,
    val buttonBorderDisabled: Color,
    val surface: Color,
    val onSurface: Color,
    val linkPrimary: Color
)
