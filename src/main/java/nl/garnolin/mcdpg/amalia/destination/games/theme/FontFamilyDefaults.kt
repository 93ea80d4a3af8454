package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.ui.text.font.FontFamily
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto

/**
 * Default [FontFamily] instances used by the theme; currently Roboto.
 */
internal object FontFamilyDefaults {

    /**
     * Shared by reference, so every caller gets the same FontFamily instance.
     */
    val roboto = FontRoboto.fontFamily
}
