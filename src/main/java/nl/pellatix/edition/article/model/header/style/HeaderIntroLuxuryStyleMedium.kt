package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Text styles for article header intros on medium widths, one per brand; only the font family differs.
 */
object HeaderIntroLuxuryStyleMedium {
    private val base = TextStyle(fontSize = FontSize.x200, fontWeight = FontWeight.Normal, lineHeight = LineHeight.x140)

    val libelle = base.copy(fontFamily = AppFontFamily.LI.nexa)
}
