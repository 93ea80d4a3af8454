package nl.pellatix.edition.feature.component.teaser.podcast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserTitleString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as SystemAppTheme

private const val MAX_LINES_DEFAULT = Int.MAX_VALUE
private const val MAX_LINES_SQUARE = 2

@Composable
fun PodcastTeaserContentTitle(
    modifier: Modifier,
    item: TeaserTitleElement,
    sectionType: SectionType,
    contentColor: Color?
) {
    // A null title value renders nothing at all.
    item.value?.let { title ->
        val textStyle = when (sectionType) {
            SectionType.DEFAULT -> {
                AppTheme.typography.podcastTeaser.titleDefault
                    .applyTeaserFontScaling(sectionType)
                    .let { scaledStyle -> scaledStyle.copy(color = contentColor ?: scaledStyle.color) }
            }

            SectionType.SWIM_LANE_SQUARE -> {
                AppTheme.typography.podcastTeaser.titleSquare
                    .applyTeaserFontScaling(sectionType)
                    .let { scaledStyle -> scaledStyle.copy(color = contentColor ?: scaledStyle.color) }
            }

            SectionType.SWIM_LANE_RECTANGLE -> {
                AppTheme.typography.podcastTeaser.titleRectangle
                    .applyTeaserFontScaling(sectionType)
                    .let { scaledStyle -> scaledStyle.copy(color = contentColor ?: scaledStyle.color) }
            }
        }

        // The when is exhaustive over SectionType, so adding a type fails to compile until it gets
        // a style and a line limit here.
        val maxLines = when (sectionType) {
            // Int.MAX_VALUE leaves default titles unlimited, so the ellipsis only applies to
            // swim-lane layouts.
            SectionType.DEFAULT -> MAX_LINES_DEFAULT
            SectionType.SWIM_LANE_SQUARE -> MAX_LINES_SQUARE
            SectionType.SWIM_LANE_RECTANGLE -> SystemAppTheme.dimensions.podcastTeaserSwimlaneRectangleMaxLines
        }

        Text(
            text = title.toPodcastTeaserTitleString(),
            modifier = modifier
                .fillMaxWidth(),
            lineHeight = textStyle.lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = textStyle
        )
    }
}
