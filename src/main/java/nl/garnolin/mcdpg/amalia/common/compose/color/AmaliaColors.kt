package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

/**
 * MagicNumber is suppressed because every entry is a raw ARGB literal; the top byte is alpha, so
 * 0xFF means fully opaque.
 */
@Suppress("MagicNumber")
object AmaliaColors {
    val GrayExtraDark = Color(0xFF666666)
    val GrayDark = Color(0xFF999999)
    /**
     * Private entries are not reachable outside this object.
     */
    private val PhilippineSilver = Color(0xFFB3B3B3)
    val GrayLight = Color(0xFFE5E5E5)

    val WildSand = Color(0xFFF5F5F5)

    val White = Color(0xFFFFFFFF)
    val Black = Color(0xFF000000)

    val BlackPearl = Color(0xFF18191A)
    val BlackRussian = Color(0xFF232426)
    val Vulcan = Color(0xFF3A3B3D)

    val RaisinBlack = Color(0xFF202020)
    val Nero = Color(0xFF292929)
    val MineShaft = Color(0xFF262626)
    val OxfordBlue = Color(0xFF021E4A)

    private val Blue = Color(0xFF0052A3)

    val DarkLemonLime = Color(0xFF7ABA1E)
    val LeafGreen = Color(0xFF007A00)
    val KellyGreen = Color(0xFF46B20F)

    private val Red = Color(0xFFD10A10)
    private val ZiggoOrange = Color(0xFFEF7808)

    private val AuthYellow = Color(0xFFFED80A)

    /**
     * Alpha byte is 0x00, so this colour is fully see-through whatever its RGB bytes hold.
     */
    private val Transparent = Color(0x00000000)
}
