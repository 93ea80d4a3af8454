package nl.pellatix.ui.compose

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Styles for the markdown tags in texts: bold, bold inside an already bold title, and italic.
 */
object BrandedMarkdownStyles {
    val bold = SpanStyle(fontWeight = FontWeight.Bold)
    val boldInTitle = SpanStyle(fontWeight = FontWeight.Black)
    val italic = SpanStyle(fontStyle = FontStyle.Italic)
}
