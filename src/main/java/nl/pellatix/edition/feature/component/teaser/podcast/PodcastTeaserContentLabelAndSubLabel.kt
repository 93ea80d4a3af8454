package nl.pellatix.edition.feature.component.teaser.podcast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserSublabelString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.ui.compose.AppTheme

@Composable
fun PodcastTeaserContentLabelAndSubLabel(
    modifier: Modifier,
    item: TeaserLabelElement,
    sectionType: SectionType,
    contentColor: Color?
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val label = item.label
        val subLabel = item.subLabel

        // Nothing is rendered when both label and sub-label are null or blank, so the row stays
        // empty instead of holding a blank Text.
        if (!label.isNullOrBlank() || !subLabel.isNullOrBlank()) {
            val annotatedText = buildAnnotatedString {
                if (!label.isNullOrBlank()) {
                    // A non-null contentColor overrides the theme colour; otherwise the
                    // typography's own colour is kept.
                    withStyle(
                        style = AppTheme.typography.podcastTeaser.label
                            .let { defaultStyle ->
                                defaultStyle.toSpanStyle().copy(color = contentColor ?: defaultStyle.color)
                            }
                    ) {
                        append(label.toPodcastTeaserLabelString())
                    }
                }

                if (!subLabel.isNullOrBlank()) {
                    withStyle(
                        style = AppTheme.typography.podcastTeaser.sublabel
                            .let { defaultStyle ->
                                defaultStyle.toSpanStyle().copy(color = contentColor ?: defaultStyle.color)
                            }
                    ) {
                        // Rectangle swim lanes put the sub-label on its own line; other section
                        // types keep it on the label's line after a space.
                        val separator = if (sectionType == SectionType.SWIM_LANE_RECTANGLE) {
                            "\n"
                        } else " "
                        // The separator is added only when a label is present, so a lone sub-label
                        // starts without a leading space or newline. Label uses isNullOrBlank
                        // above but isNullOrEmpty here, so a whitespace-only label skips its own
                        // text yet still gets the separator.
                        append((if (!label.isNullOrEmpty()) separator else "").plus(subLabel.toPodcastTeaserSublabelString()))
                    }
                }
            }
            // Label and sub-label share one Text capped at two lines, so a newline separator
            // leaves the sub-label a single line before ellipsis.
            Text(
                text = annotatedText,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
