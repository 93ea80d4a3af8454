package nl.pellatix.edition.ui.components.system.colors

import androidx.compose.ui.graphics.Color

/**
 * Color palette for the light theme.
 */
object AppLightColors {

    val alizaranCrimson100 = Color(0xFFFCF1EF)
    /**
     * Same value as the dark palette's alizaranCrimson500; look up each palette by value, not by
     * step number.
     */
    val alizaranCrimson600 = Color(0xFFD72236)

    val burntSienna600 = Color(0xFFEC3826)

    private val cerulean100 = Color(0xFFF7FAFC)
    val cerulean200 = Color(0xFFE9F6FB)
    val cerulean300 = Color(0xFF7CD2F7)
    val cerulean500 = Color(0xFF0097D8)

    val contessa200 = Color(0xFFF9F1EF)

    val crimson600 = Color(0xFFED1B2F)

    val ecstasy200 = Color(0xFFFFF5EC)
    /**
     * ecstasy800 is only slightly darker than ecstasy200 (FFF0E0 against FFF5EC), so the step
     * numbers do not track a fixed lightness gap.
     */
    val ecstasy800 = Color(0xFFFFF0E0)
    val tonysPink200 = Color(0xFFFDEEE9)

    val endeavour200 = Color(0xFF82B6C9)
    /**
     * endeavour500 and endeavour600 hold swapped values compared with the dark palette.
     */
    val endeavour500 = Color(0xFF005693)

    private val endeavour600 = Color(0xFF1A5487)

    val green100 = Color(0xFFE6F2F3)
    val green500 = Color(0xFF36949E)

    val mandy600 = Color(0xFFE55657)

    val parisDaisy700 = Color(0xFFFFE600)

    private val redDamask500 = Color(0xFFE9795A)
    val redDamask600 = Color(0xFFE26442)

    val scooter800 = Color(0xFF00425F)

    private val tonysPink700 = Color(0xFFEA908D)

    val torchRed500 = Color(0xFFEE090D)

    /**
     * tradewind500 to tradewind800 get darker as the number rises, which is the reverse of the
     * dark palette's order.
     */
    val tradewind500 = Color(0xFF7FBDBD)
    val tradewind600 = Color(0xFF5FADAD)
    val tradewind700 = Color(0xFF569D9D)
    val tradewind800 = Color(0xFF368787)

    val turbo100 = Color(0xFFFFFCE6)
    val turbo200 = Color(0xFFFFFCC1)

    val violet200 = Color(0xFFE4CDE4)
    val violet500 = Color(0xFFA161A2)

    val yellow200 = Color(0xFFFEF7D2)
    val yellow1000 = Color(0xFF4A4217)

    /**
     * Neutral steps go from white at neutral_100 to black at neutral_1000, the reverse direction
     * of the dark palette's neutrals.
     */
    val neutral_100 = Color(0xFFFFFFFF)
    val neutral_200 = Color(0xFFF2F2F2)
    val neutral_300 = Color(0xFFEFEFEF)
    val neutral_400 = Color(0xFFEAEAEA)
    val neutral_500 = Color(0xFFE2E2E2)
    val neutral_600 = Color(0xFFD4D4D4)
    val neutral_700 = Color(0xFFA7A7A7)
    val neutral_800 = Color(0xFF727272)
    val neutral_900 = Color(0xFF545454)
    val neutral_1000 = Color(0xFF000000)
}
