package nl.pellatix.edition.article.model.footer.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Text styles for the footer info banner text on medium widths, one per brand; only the font family differs.
 */
object FooterInfoBannerIntroStyleMedium {
    private val base = TextStyle(fontSize = FontSize.x100, fontWeight = FontWeight.Normal, lineHeight = LineHeight.x140)

    val neutral = base.copy(fontFamily = AppFontFamily.Unbranded.roboto)
}
