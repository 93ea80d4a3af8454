package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

/**
 * MagicNumber is suppressed because every entry is a raw ARGB literal; the top byte is alpha, so
 * 0xFF means fully opaque.
 */
@Suppress("MagicNumber")
object AmaliaColors {
    val grayExtraDark = Color(0xFF666666)
    val grayDark = Color(0xFF999999)
    /**
     * Private entries are not reachable outside this object.
     */
    private val philippineSilver = Color(0xFFB3B3B3)
    val grayLight = Color(0xFFE5E5E5)

    val wildSand = Color(0xFFF5F5F5)

    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)

    val blackPearl = Color(0xFF18191A)
    val blackRussian = Color(0xFF232426)
    val vulcan = Color(0xFF3A3B3D)

    val raisinBlack = Color(0xFF202020)
    val nero = Color(0xFF292929)
    val mineShaft = Color(0xFF262626)
    val oxfordBlue = Color(0xFF021E4A)

    private val blue = Color(0xFF0052A3)

    val darkLemonLime = Color(0xFF7ABA1E)
    val leafGreen = Color(0xFF007A00)
    val kellyGreen = Color(0xFF46B20F)

    private val red = Color(0xFFD10A10)
    private val ziggoOrange = Color(0xFFEF7808)

    private val authYellow = Color(0xFFFED80A)

    /**
     * Alpha byte is 0x00, so this colour is fully see-through whatever its RGB bytes hold.
     */
    private val transparent = Color(0x00000000)
}
