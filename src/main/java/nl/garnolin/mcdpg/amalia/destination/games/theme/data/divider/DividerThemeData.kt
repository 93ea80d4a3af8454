package nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * Theme values for dividers, holding only the colour taken from the shared colour palette.
 */
data class DividerThemeData(
    val color: Color
) {

    class Factory {

        fun create(
            colors: ColorPalette
        ): DividerThemeData = DividerThemeData(
            color = colors.divider
        )
    }
}
