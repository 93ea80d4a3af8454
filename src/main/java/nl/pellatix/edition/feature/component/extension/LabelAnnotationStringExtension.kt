package nl.pellatix.edition.feature.component.extension

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.invoke

fun AnnotatedString.Builder.appendNewLine() {
    append("\n")
}

@Composable
fun AnnotatedString.Builder.appendLabelString(
    label: StyleableViewDataString,
    contentColor: Color?,
    textBaselineShift: Float,
) {
    // A blank label appends nothing, not even an empty styled span.
    if (label.text().isNotBlank()) {
        val adaptiveLabelStyle = label.style[AppTheme.size]
        // Colour precedence is the explicit contentColor, then the label's own colour, then the
        // colour of the size-adapted style.
        val centeredTextStyle = adaptiveLabelStyle.toSpanStyle().copy(
            baselineShift = BaselineShift(textBaselineShift),
            color = contentColor ?: label.color?.invoke() ?: adaptiveLabelStyle.color,
        )
        withStyle(centeredTextStyle) {
            append(label.text())
        }
    }
}

/**
 * Spaces are added only next to neighbouring labels, so a lone premium label has no leading or
 * trailing space. The id must match a key in the inline content map used to render this text.
 */
fun AnnotatedString.Builder.appendPremiumLabel(id: String, hasAnotherLabelBefore: Boolean, hasAnotherLabelAfter: Boolean) {
    if (hasAnotherLabelBefore) {
        append(" ")
    }
    appendInlineContent(id)
    if (hasAnotherLabelAfter) {
        append(" ")
    }
}
