package nl.pellatix.edition.feature.component.teaser.balcony

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.feature.component.teaser.toBalconyTeaserTitleString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState

@Composable
fun BalconyTeaserView(
    teaser: BalconyTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    isRoundedImage: Boolean = false,
    topDividerColor: Color = AppTheme.colors.textPrimary,
    bottomDividerColor: Color = AppTheme.colors.textPrimary,
) {
    // Read state is kept across recompositions and greys the title once the article has been read.
    val readHistoryState = rememberReadHistoryState(teaser.readHistory)
    // Divider thicknesses are resolved per screen size from the theme.
    val topDividerThickness = AppTheme.dimensions.balconyTeaserTopLineThickness.get(AppTheme.size)
    val bottomDividerThickness = AppTheme.dimensions.balconyTeaserBottomLineThickness.get(AppTheme.size)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A thickness of 0dp for the current screen size means the theme hides this line, so no
        // divider is emitted at all rather than a zero-height one.
        if (topDividerThickness != 0.dp) {
            BrandedDivider(
                color = topDividerColor,
                thickness = topDividerThickness,
            )
        }

        // The whole row is the click target, so both image and title trigger the same teaser
        // interaction.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithBounce(
                    onClick = { teaser.teaserClicked(onInteraction) },
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Without an image source the thumbnail is skipped entirely and the title starts at
            // the row's left edge, still offset by its 10dp start padding.
            teaser.image?.imageSource?.let { imageSource ->
                ImagePresenter(
                    modifier = Modifier
                        .padding(
                            top = AppTheme.dimensions.balconyTeaserTopVerticalPadding.get(AppTheme.size),
                            bottom = AppTheme.dimensions.balconyTeaserBottomVerticalPadding.get(AppTheme.size)
                        )
                        .size(65.dp)
                        .conditional(isRoundedImage) {
                            // Clipping comes after size, so a circle is cut from the fixed 65dp
                            // square.
                            clip(CircleShape)
                        },
                    image = imageSource,
                )
            }

            // A null title renders no text, leaving only the image as the clickable content.
            teaser.title?.let { title ->
                Text(
                    text = title.toBalconyTeaserTitleString(),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically)
                        .applyReadHistory(readHistoryState.value),
                    style = nl.pellatix.ui.compose.AppTheme.typography.balconyTeaser.title
                        .applyTeaserFontScaling(sectionType)
                )
            }
        }

        // The 8dp bottom gap under the divider is added only when the container's vertical padding
        // for this screen size is exactly 8dp; any other value leaves the divider flush.
        val isSmallPadding =
            AppTheme.dimensions.teaserContainerVerticalPadding.get(AppTheme.size) == 8.dp
        // Same rule as the top line: a 0dp bottom thickness removes the divider, and with it the
        // conditional padding.
        if (bottomDividerThickness != 0.dp) {
            BrandedDivider(
                modifier = Modifier
                    .conditional(isSmallPadding) {
                        padding(bottom = 8.dp)
                    },
                color = bottomDividerColor,
                thickness = bottomDividerThickness,
            )
        }
    }
}
