package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.ui.graphics.Color

/**
 * Color palette for the dark theme.
 */
object AppDarkColors {

    val alizaranCrimson400 = Color(0xFFC41F31)
    val alizaranCrimson500 = Color(0xFFD72236)
    private val alizaranCrimson600 = Color(0xFFE46B78)

    val burntSienna600 = Color(0xFFF06051)
    /**
     * cerulean600 here has the same value as the light palette's cerulean500, so equal names do
     * not mean equal colors across palettes.
     */
    val cerulean500 = Color(0xFF0074A3)
    val cerulean600 = Color(0xFF0097D8)

    val crimson500 = Color(0xFFED1B2F)
    val crimson600 = Color(0xFFF14959)

    val contessa100 = Color(0xFF38251F)

    val endeavour200 = Color(0xFF82B6C9)
    private val endeavour400 = Color(0xFF0083E0)
    val endeavour500 = Color(0xFF1A5487)
    val endeavour600 = Color(0xFF005693)
    /**
     * Same value as endeavour200, so a higher step number does not always mean a different shade.
     */
    val endeavour900 = Color(0xFF82B6C9)

    private val green1000 = Color(0xFFE6F2F3)

    val mandy500 = Color(0xFFE55657)

    private val parisDaisy400 = Color(0xFFFFE600)

    val redDamask500 = Color(0xFFE26442)
    val redDamask600 = Color(0xFFE9795A)

    val scooter800 = Color(0xFFC4E6F4)

    private val tonysPink400 = Color(0xFFEA908D)

    val torchRed500 = Color(0xFFC00704)
    val torchRed600 = Color(0xFFEE090D)

    val tradewind300 = Color(0xFF368787)
    private val tradewind500 = Color(0xFF5FADAD)
    private val tradewind600 = Color(0xFF7FBDBD)
    val tradewind700 = Color(0xFF87C1C1)
    val tradewind800 = Color(0xFFB5D9D9)

    private val violet900 = Color(0xFFE4CDE4)

    private val yellow900 = Color(0xFFFEF7D2)

    /**
     * Neutral steps are not strictly ordered by lightness: neutral_200 is darker than neutral_100,
     * and from neutral_300 to neutral_1000 each step gets lighter.
     */
    val neutral_100 = Color(0xFF1D1D1D)
    val neutral_200 = Color(0xFF0E0E0E)
    val neutral_300 = Color(0xFF242424)
    val neutral_400 = Color(0xFF2B2B2B)
    val neutral_500 = Color(0xFF3A3A3A)
    val neutral_600 = Color(0xFF4D4D4D)
    val neutral_700 = Color(0xFF6A6A6A)
    val neutral_800 = Color(0xFF818181)
    val neutral_900 = Color(0xFF959595)
    /**
     * Lightest neutral, so it suits foreground text on the dark neutrals above.
     */
    val neutral_1000 = Color(0xFFDDDDDD)
}
