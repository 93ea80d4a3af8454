package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.Image
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.TextUnit

object InlineIconTextFactory {

    fun create(
        text: String,
        icon: ImageVector,
        iconColor: Color,
        iconSize: TextUnit,
        includeSpacing: Boolean = true
    ): InlineIconTextData {
        // The same id is used as the map key and in appendInlineContent; the placeholder only
        // resolves when both agree.
        val inlineIconId = "{INLINE_ICON}"
        val text = AnnotatedString.Builder().apply {
            append(text)
            if (includeSpacing) {
                // Two spaces separate text and icon; with includeSpacing false the icon touches
                // the last character.
                append("  ")
            }
            // The icon always comes after the text, so it sits at the end of the label.
            appendInlineContent(inlineIconId, inlineIconId)
        }.toAnnotatedString()
        val mapOfInlineContent = mapOf(
            Pair(
                inlineIconId,
                InlineTextContent(
                    Placeholder(
                        width = iconSize,
                        height = iconSize,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    // fillMaxSize makes the image fill the placeholder; contentDescription is
                    // null, so screen readers only read the text.
                    Image(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        colorFilter = ColorFilter.tint(iconColor)
                    )
                }
            )
        )

        return InlineIconTextData(
            text = text,
            inlineContent = mapOfInlineContent
        )
    }
}
