package nl.pellatix.edition.article.model.header.style.byline

import nl.pellatix.edition.ui.components.system.AppFontFamily

/**
 * The separator between author names in the byline: the author name style without its weight and
 * underline, in the brand's font.
 */
object AuthorSeparatorStyle {
    val deMorgen = headerBylineAuthorNameDefaultStyle.copy(fontFamily = AppFontFamily.DM.museo)
    val humo = headerBylineAuthorNameDefaultStyle.copy(fontFamily = AppFontFamily.HM.neue)
    val libelle = headerBylineAuthorNameDefaultStyle.copy(fontFamily = AppFontFamily.LI.nexa)
    val margriet = headerBylineAuthorNameDefaultStyle.copy(fontFamily = AppFontFamily.MA.cocoGothic)
    val parool = headerBylineAuthorNameDefaultStyle.copy(fontFamily = AppFontFamily.PR.balto)
    val trouw = headerBylineAuthorNameDefaultStyle.copy(fontFamily = AppFontFamily.TR.graphik)
    val volkskrant = headerBylineAuthorNameDefaultStyle.copy(fontFamily = AppFontFamily.VK.benton)
}
