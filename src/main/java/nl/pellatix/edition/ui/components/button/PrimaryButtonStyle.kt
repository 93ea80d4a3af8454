package nl.pellatix.edition.ui.components.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Getters are composable rather than stored values, so each read reflects the current AppTheme.
 */
internal object PrimaryButtonStyle {
    val primaryButtonShape: Shape
        @Composable
        get() = AppTheme.brand.buttonShape()


    val primaryButtonTextStyle: TextStyle
        @Composable
        get() = AppTheme.brand.buttonTextStyle(
            color = Color.White
        )

    /**
     * Container and content colours come from the theme's primary pair.
     */
    val primaryButtonBackground: ButtonColors
        @Composable
        get() = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary
        )
}
