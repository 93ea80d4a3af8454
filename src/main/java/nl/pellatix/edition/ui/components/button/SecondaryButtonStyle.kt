package nl.pellatix.edition.ui.components.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

import nl.pellatix.edition.ui.components.system.AppTheme

internal object SecondaryButtonStyle {
    /**
     * Shape and text weight come from the active brand, so secondary buttons match primary ones
     * per brand.
     */
    val backgroundShape: Shape @Composable get() = AppTheme.brand.buttonShape()
    /**
     * Text color is onSecondary here instead of the onPrimary default, to contrast with the
     * secondary container.
     */
    val buttonTextStyle: TextStyle @Composable get() = AppTheme.brand.buttonTextStyle(color = AppTheme.colors.onSecondary)
    val backgroundButtonDefaults: ButtonColors @Composable get() = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.secondary, contentColor = AppTheme.colors.onSecondary
    )
}
