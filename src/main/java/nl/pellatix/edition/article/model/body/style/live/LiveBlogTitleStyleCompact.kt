package nl.pellatix.edition.article.model.body.style.live

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Compact live blog title styles per brand, all derived from one Roboto bold base so unspecified
 * attributes stay shared.
 */
internal object LiveBlogTitleStyleCompact {

    /**
     * Changing this base changes every brand below except for the fields each one overrides with
     * copy.
     */
    private val base =
        TextStyle(
            fontFamily = AppFontFamily.Unbranded.roboto,
            fontSize = FontSize.x250,
            fontWeight = FontWeight.Bold,
            lineHeight = LineHeight.x125,
        )

    /**
     * Neutral is the base itself, with no overrides.
     */
    val neutral = base

    val deMorgen = base.copy(fontFamily = AppFontFamily.DM.museo, fontWeight = FontWeight.Black)

    val humo = base.copy(fontFamily = AppFontFamily.HM.neue)

    /**
     * Libelle overrides size, weight and spacing but keeps the base line height.
     */
    val libelle =
        base.copy(
            fontFamily = AppFontFamily.LI.nexa,
            fontSize = FontSize.x150,
            fontWeight = FontWeight.Black,
            letterSpacing = LetterSpacing.x30,
        )

    val margriet =
        base.copy(fontFamily = AppFontFamily.MA.cocoGothic, fontSize = FontSize.x500, lineHeight = LineHeight.x115)

    val parool = base.copy(fontFamily = AppFontFamily.PR.balto, fontSize = FontSize.x300)

    val trouw = base.copy(fontFamily = AppFontFamily.TR.graphik, fontWeight = FontWeight.SemiBold)

    val volkskrant = base.copy(fontFamily = AppFontFamily.VK.benton)
}
