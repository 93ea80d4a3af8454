package nl.pellatix.edition.feature.component.teaser.columnteaser.styled

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserSublabelString
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.ui.compose.AppTheme

/**
 * Draws label and sublabel as one wrapping text of at most two lines; with a null element or both
 * parts blank nothing is emitted.
 */
@Composable
fun ColumnTeaserLabelSublabelHorizontal(
    element: TeaserLabelElement? = null,
    contentColor: Color? = null,
    textAlign: TextAlign = TextAlign.Start,
) {
    val label = element?.label
    val sublabel = element?.subLabel
    if (!label.isNullOrBlank() || !sublabel.isNullOrBlank()) {
        val text = buildAnnotatedString {
            if (!label.isNullOrBlank()) {
                val style = AppTheme.typography.columnTeaser.label
                // Only the label takes the caller's colour; the sublabel keeps its theme colour.
                withStyle(style.toSpanStyle().copy(color = contentColor ?: style.color)) {
                    // The trailing space separates label from sublabel within the shared line.
                    append("${label.toColumnTeaserLabelString()} ")
                }
            }
            if (!sublabel.isNullOrBlank()) {
                withStyle(AppTheme.typography.columnTeaser.sublabel.toSpanStyle()) {
                    append(sublabel.toColumnTeaserSublabelString())
                }
            }
        }
        // Ellipsis applies after the second line, so a long label can push the sublabel out of
        // view.
        Text(
            text = text,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
