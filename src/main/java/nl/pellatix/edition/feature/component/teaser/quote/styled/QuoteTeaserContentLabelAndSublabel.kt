package nl.pellatix.edition.feature.component.teaser.quote.styled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.feature.component.teaser.toQuoteTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toQuoteTeaserSubLabelString
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.ui.compose.AppTheme

@Composable
internal fun QuoteTeaserContentLabelAndSublabel(
    modifier: Modifier,
    item: TeaserLabelElement,
    color: Color?,
    textAlign: TextAlign,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val label = item.label
        val sublabel = item.subLabel

        // Nothing is emitted when both label and sublabel are null or blank, so an empty element
        // takes no height in the row.
        if (label.isNullOrBlank().not() || sublabel.isNullOrBlank().not()) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = buildAnnotatedString {
                    // Each part is styled on its own span, so the label and sublabel keep their
                    // own theme typography while sharing one Text and one line.
                    if (label.isNullOrBlank().not()) {
                        withStyle(
                            AppTheme.typography.quoteTeaser.label.toSpanStyle()
                                .copy(color = color ?: AppTheme.typography.quoteTeaser.label.color),
                        ) {
                            // The trailing space separates the label from the sublabel in the same
                            // line; it is appended even when no sublabel follows.
                            append(label?.toQuoteTeaserLabelString() + " ")
                        }
                    }
                    if (sublabel.isNullOrBlank().not()) {
                        withStyle(
                            AppTheme.typography.quoteTeaser.sublabel.toSpanStyle()
                                .copy(color = color ?: AppTheme.typography.quoteTeaser.sublabel.color),
                        ) {
                            append(sublabel?.toQuoteTeaserSubLabelString())
                        }
                    }
                },
                textAlign = textAlign,
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
