package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Text styles for the header info banner author on compact widths, one per brand; only the font family differs.
 */
object HeaderInfoBannerAuthorStyleCompact {
    private val base = TextStyle(fontSize = FontSize.x90, fontWeight = FontWeight.Normal, lineHeight = LineHeight.x140)

    val neutral = base.copy(fontFamily = AppFontFamily.Unbranded.roboto)
}
