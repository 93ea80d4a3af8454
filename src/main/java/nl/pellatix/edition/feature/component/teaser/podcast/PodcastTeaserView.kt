package nl.pellatix.edition.feature.component.teaser.podcast

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.playButtonClicked
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.rectangleImageUrl
import nl.pellatix.edition.feature.component.model.teasers.wideImageUrl
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.containerVerticalPadding
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.AppTheme as ComposeAppTheme

/**
 * Draws a podcast teaser: an optional divider, then a clickable card with image, labels, title,
 * play button and an optional bottom line. Sizing and padding depend on sectionType.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PodcastTeaserView(
    teaser: PodcastTeaserViewData,
    onInteraction: ((TeaserInteraction) -> Unit),
    sectionType: SectionType,
    hasDivider: Boolean,
    isBorderAlwaysVisible: Boolean,
    hasBorder: Boolean = true,
) {
    val readHistoryState = rememberReadHistoryState(
        teaser.readHistory,
    )

    Column {
        // A brand text color is only computed when the teaser has its own background. It is
        // adjusted against that background. Null tells the child views to keep their default
        // colors.
        val brandTextColor = if (teaser.hasBackgroundColor) {
            fixTextColorWithBackground(
                AppTheme.colors.textPrimary,
                brandBackgroundColor(teaser.backgroundColor),
            )
        } else {
            null
        }

        if (hasDivider) {
            BrandedDivider(
                modifier = Modifier.padding(
                    horizontal = AppTheme.dimensions.teaserDividerHorizontalPadding.get(
                        size = AppTheme.size,
                    ),
                ),
                color = ComposeAppTheme.colors.dividerColor,
            )
        }

        // Modifier order matters here. The layout modifiers come first, then click, border and
        // read history. That way the click area and border cover the sized card.
        Column(
            modifier = generateTeaserModifier(
                data = teaser,
                type = sectionType,
            )
                .clickableWithBounce(onClick = {
                    teaser.teaserClicked(onInteraction)
                })
                .conditional(
                    hasBorder && (isBorderAlwaysVisible || teaser.hasBackgroundColor.not()),
                ) {
                    border(
                        width = 1.dp,
                        color = ComposeAppTheme.colors.teaserBorderColor,
                    )
                }
                .applyReadHistory(readHistoryState.value),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Image
            val podcastImageUrl = when (sectionType) {
                // Square swim lanes reuse the wide image. Only the rectangle lane asks for the
                // rectangle variant.
                SectionType.DEFAULT -> teaser.wideImageUrl
                SectionType.SWIM_LANE_SQUARE -> teaser.wideImageUrl
                SectionType.SWIM_LANE_RECTANGLE -> teaser.rectangleImageUrl
            }

            val imagePaddingModifier = Modifier.padding(
                bottom = AppTheme.dimensions.imageFirstLinePadding.get(size = AppTheme.size),
            )

            // With no image URL for this section type, the image is skipped entirely, including
            // its bottom padding.
            podcastImageUrl?.let {
                PodcastTeaserContentImage(imagePaddingModifier, it, sectionType)
            }

            // LabelAndSubLabel
            val horizontalPaddingValue = when (sectionType) {
                // Rectangle lanes use a tighter 12.dp inset. Labels and title share this value so
                // their left edges line up.
                SectionType.DEFAULT -> 16.dp
                SectionType.SWIM_LANE_SQUARE -> 16.dp
                SectionType.SWIM_LANE_RECTANGLE -> 12.dp
            }

            teaser.labels?.let {
                PodcastTeaserContentLabelAndSubLabel(
                    Modifier
                        .padding(
                            bottom = AppTheme.dimensions.firstLineAndTitlePadding.get(
                                size = AppTheme.size,
                            ),
                        )
                        .padding(horizontal = horizontalPaddingValue),
                    it,
                    sectionType,
                    brandTextColor,
                )
            }

            // Title
            val podcastTitlePoreSectionType = when (sectionType) {
                SectionType.DEFAULT -> 16.dp
                SectionType.SWIM_LANE_SQUARE -> 10.dp
                SectionType.SWIM_LANE_RECTANGLE -> 4.dp
            }
            teaser.title?.let {
                PodcastTeaserContentTitle(
                    Modifier
                        .padding(
                            bottom = podcastTitlePoreSectionType,
                        )
                        .padding(horizontal = horizontalPaddingValue),
                    it,
                    sectionType,
                    brandTextColor,
                )
            }

            // The interaction source is remembered so pressed state survives recomposition. It is
            // shared with the button view, which renders its own pressed look because the default
            // indication is turned off.
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()

            val haptic = LocalHapticFeedback.current
            val podcastButtonHorizontalPadding = when (sectionType) {
                SectionType.DEFAULT -> 16.dp
                SectionType.SWIM_LANE_SQUARE -> 16.dp
                SectionType.SWIM_LANE_RECTANGLE -> 12.dp
            }
            val buttonModifier = Modifier
                .padding(bottom = podcastButtonHorizontalPadding)
                .padding(horizontal = podcastButtonHorizontalPadding)
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        teaser.playButtonClicked(onInteraction)
                    },
                    onLongClick = {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        teaser.playButtonClicked(onInteraction)
                    },
                )

            // The play button only appears when there is a podcast id to play.
            if (teaser.podcastId != null) {
                if (sectionType != SectionType.DEFAULT) {
                    // In fixed-height swim lane cards, this weighted spacer pushes the button to
                    // the bottom edge. The default layout has no fixed height, so it is not used
                    // there.
                    Spacer(modifier = Modifier.weight(weight = 1f))
                }
                PodcastTeaserButtonContainerView(
                    buttonModifier,
                    teaser.podcastLength,
                    sectionType,
                    isPressed,
                    brandTextColor,
                )
            }

            val podcastThickness = AppTheme.dimensions.podcastTeaserBottomLineThickness.get(
                size = AppTheme.size,
            )

            // A zero thickness for the current screen size means no bottom line is drawn at all.
            if (podcastThickness != 0.dp) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = podcastThickness,
                    color = AppTheme.colors.textPrimary,
                )
            }
        }
    }
}

/**
 * Builds the outer card modifier: container padding, swim lane offset, size, aspect ratio and
 * brand background, applied in that order.
 */
@Composable
private fun generateTeaserModifier(
    data: PodcastTeaserViewData,
    type: SectionType,
): Modifier {
    // Horizontal container padding only applies to default sections without a brand background.
    // Branded and swim lane teasers run to the container edge.
    val horizontalContainerPadding =
        if (type == SectionType.DEFAULT && !data.hasBackgroundColor) {
            AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size)
        } else {
            0.dp
        }
    // The teaser position comes from tracking data and may be null.
    val teaserIndex = data.trackingViewData?.teaserPosition
    val swimLaneOffsetHorizontalPadding =
        if (type == SectionType.DEFAULT || (teaserIndex != null && teaserIndex <= 1)) {
            Spacing.x000
        } else {
            Spacing.x200
        }
    return Modifier
        .padding(
            vertical = type.containerVerticalPadding,
            horizontal = horizontalContainerPadding,
        )
        .padding(
            start = swimLaneOffsetHorizontalPadding,
        )
        .let {
            if (type == SectionType.DEFAULT) {
                it.fillMaxWidth()
            } else {
                // A missing item width or height falls back to 0.dp. fillMaxSize then fills within
                // those bounds.
                it.width(type.itemWidth ?: 0.dp)
                    .height(type.itemHeight ?: 0.dp)
                    .fillMaxSize()
            }
        }
        .conditional(type.aspectRatio != null) { aspectRatio(type.aspectRatio!!) }
        .conditional(data.hasBackgroundColor) {
            (if (type == SectionType.DEFAULT) {
                padding(horizontal = 16.dp)
            } else {
                this
            })
                // The background is applied after sizing and padding, so it fills the card area only.
                .background(brandBackgroundColor(data.backgroundColor))
        }
}
