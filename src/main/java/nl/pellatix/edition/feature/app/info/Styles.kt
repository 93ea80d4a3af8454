package nl.pellatix.edition.feature.app.info

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

internal object Styles {
    /**
     * Both styles copy LocalTextStyle.current and override only the listed fields, so any other
     * attributes come from the surrounding text style.
     */
    @Composable
    fun descriptionTextStyle(): TextStyle {
        return LocalTextStyle.current.copy(
            fontSize = FontSize.x75,
            fontWeight = FontWeight.W400,
            fontFamily = AppFontFamily.primary(AppTheme.brand),
            lineHeight = LineHeight.x100,
        )
    }

    @Composable
    fun titleTextStyle(): TextStyle {
        // The title sets no line height, unlike the description, so it keeps the inherited one.
        return LocalTextStyle.current.copy(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.W400,
            fontFamily = AppFontFamily.primary(AppTheme.brand),
        )
    }
}
