package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.annotation.FontRes
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

class FontFamilyFactory {

    /**
     * A null fontRes means no custom font was configured, and the given default is returned
     * instead.
     */
    fun create(
        @FontRes fontRes: Int?,
        default: FontFamily
    ): FontFamily =
        fontRes?.let {
            FontFamily(
                Font(fontRes)
            )
        } ?: default
}
