package nl.pellatix.edition.article.model.body.style.live.highlight

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Headline style of the live blog highlights block, per brand. Sizes differ by brand: x200 for
 * neutral and volkskrant, x300 for deMorgen, libelle and trouw, x400 for humo, margriet and
 * parool. All share line height x125.
 */
internal object LiveBlogHighlightsTitleStyle {
    val neutral = TextStyle(
        fontFamily = AppFontFamily.Unbranded.roboto,
        fontWeight = FontWeight.Light,
        fontSize = FontSize.x200,
        lineHeight = LineHeight.x125,
    )

    val deMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.museo,
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.x300,
        lineHeight = LineHeight.x125,
    )

    /**
     * Uses swiss, while the humo moment title uses neue.
     */
    val humo = TextStyle(
        fontFamily = AppFontFamily.HM.swiss,
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.x400,
        lineHeight = LineHeight.x125,
    )

    val libelle = TextStyle(
        fontFamily = AppFontFamily.LI.nexa,
        fontWeight = FontWeight.Normal,
        fontSize = FontSize.x300,
        lineHeight = LineHeight.x125,
    )

    val margriet = TextStyle(
        fontFamily = AppFontFamily.MA.microbrew,
        fontWeight = FontWeight.Normal,
        fontSize = FontSize.x400,
        lineHeight = LineHeight.x125,
    )

    val parool = TextStyle(
        fontFamily = AppFontFamily.PR.balto,
        fontWeight = FontWeight.Normal,
        fontSize = FontSize.x400,
        lineHeight = LineHeight.x125,
    )

    /**
     * Copy of neutral: every field set here overrides it, so only fields neutral adds later carry
     * over.
     */
    val trouw = neutral.copy(
        fontFamily = AppFontFamily.TR.graphik,
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSize.x300,
        lineHeight = LineHeight.x125,
    )

    val volkskrant = TextStyle(
        fontFamily = AppFontFamily.VK.benton,
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.x200,
        lineHeight = LineHeight.x125,
    )
}
