package nl.pellatix.edition.feature.component.teaser.podcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.teaser.toPodcastTeaserPodcastLenghtStyle
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.bounceEffect
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as ComposeAppTheme

@Composable
fun PodcastTeaserButtonContainerView(
    modifier: Modifier,
    length: String?,
    sectionType: SectionType,
    isContainerPressed: Boolean,
    contentColor: Color?,
) {
    // The when has no else branch, so adding a SectionType value fails compilation here until a
    // size is chosen; DEFAULT and SWIM_LANE_SQUARE share one dimension, only SWIM_LANE_RECTANGLE
    // uses its own.
    val playButtonSize = when (sectionType) {
        SectionType.DEFAULT -> AppTheme.dimensions.podcastTeaserPlayButtonSize.get(
            AppTheme.size,
        )

        SectionType.SWIM_LANE_SQUARE -> AppTheme.dimensions.podcastTeaserPlayButtonSize.get(
            AppTheme.size,
        )

        SectionType.SWIM_LANE_RECTANGLE -> AppTheme.dimensions.podcastTeaserSwimlaneRectanglePlayButtonSize.get(
            AppTheme.size,
        )
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentColor falls back to the theme's podcast button color, so the icon always
        // gets a tint.
        Image(
            painter = painterResource(R.drawable.podcast_play_button),
            contentDescription = "podcast play button",
            modifier = Modifier
                .size(playButtonSize)
                .bounceEffect(isContainerPressed),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(
                color = contentColor
                    ?: ComposeAppTheme.colors.podcastTeaserButtonColor,
            ),
        )

        // The label text is always shown; the divider and length are appended only when length is
        // non-null, so a missing length shows the label alone with no trailing divider.
        val lengthText = buildAnnotatedString {
            // stringResource is composable and is read inside the builder lambda, which runs
            // inline during composition.
            val divider = stringResource(R.string.PodcastTeaser_playButton_text_divider)
            append(
                stringResource(R.string.PodcastTeaser_playButton_length_text).toPodcastTeaserPodcastLenghtStyle(),
            )
            if (length != null) {
                append(
                    "$divider $length".toPodcastTeaserPodcastLenghtStyle(),
                )
            }
        }

        // One line with no soft wrap and an ellipsis keeps the row at the icon's height; a long
        // length is cut rather than pushing layout.
        Text(
            text = lengthText,
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth()
                .align(alignment = Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            color = contentColor
                ?: ComposeAppTheme.typography.podcastTeaser.lengthText.color,
            lineHeight = ComposeAppTheme.typography.podcastTeaser.lengthText.lineHeight,
            style = ComposeAppTheme.typography.podcastTeaser.lengthText,
        )
    }
}
