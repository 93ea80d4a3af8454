package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.annotation.FontRes
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/* Create a [FontFamily] from the specified font resource, falling back
to the given default font family when no resource is specified */
internal class FontFamilyFactory {
    fun create(
        @FontRes fontRes: Int?,
        default: FontFamily,
    ): FontFamily {
        // A null resource yields the given default; any non-null id builds a single-font family.
        return fontRes?.let {
            FontFamily(
                Font(fontRes),
            )
        } ?: default
    }
}
