package nl.pellatix.edition.feature.component.teaser.imageteaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData
import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.feature.component.utils.firstRecommendedImageUrl
import nl.pellatix.edition.feature.component.utils.containerVerticalPadding
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.feature.component.utils.directionalAlignment
import nl.pellatix.edition.feature.component.utils.verticalAlignment
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as EditionAppTheme

@Composable
fun ImageTeaserComposeView(
    teaser: ImageTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    hasDivider: Boolean
) {
    val imagePosition =
        teaser.text?.position
    val imageUrl =
        teaser.firstRecommendedImageUrl()
    val readHistoryState by
        rememberReadHistoryState(teaser.readHistory)

    // Any section type other than DEFAULT takes the micro or large layout path, both here and in
    // generateContainerModifier.
    val isItemMicroOrLarge = sectionType != SectionType.DEFAULT
    // Non-default sections get extra start spacing, except for the first teaser.
    val itemMargin = when {
        // A missing position counts as a later teaser, so only a teaser at position 1 or lower
        // drops the start margin. For example, position 1 gets X000 and position 2 gets X200.
        isItemMicroOrLarge && (teaser.trackingViewData?.teaserPosition == null || teaser.trackingViewData?.teaserPosition!! > 1) -> Spacing.x200
        else -> Spacing.x000
    }

    // Read history styling wraps the whole column, so it covers the divider as well as the teaser.
    val container = Modifier
        .padding(start = itemMargin)
        .applyReadHistory(readHistoryState)

    Column(
        modifier = container,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /**
         * Divider
         */
        if (hasDivider)
            // Horizontal padding comes from the theme and depends on the current screen size.
            BrandedDivider(
                modifier = Modifier
                    .padding(
                        horizontal = EditionAppTheme.dimensions.teaserDividerHorizontalPadding.get(EditionAppTheme.size)
                    ),
                color = AppTheme.colors.dividerColor
            )

        /**
         * Teaser content (image, text, text overlay, etc...
         */
        val teaserContentContainer = generateContainerModifier(sectionType)
        // The click target is the square box only, so taps on the divider do nothing.
        Box(
            modifier = teaserContentContainer
                .clickableWithBounce {
                    teaser.teaserClicked(
                        onInteraction = onInteraction
                    )
                }
                // Force an aspect ratio of 1:1.
                .aspectRatio(1f),
            contentAlignment = Alignment.TopStart
        ) {
            /**
             * Image
             */
            if (imageUrl.isNotEmpty())
                // With an empty URL no image is drawn, and the text content still renders on the
                // empty square.
                ImagePresenter(
                    modifier = Modifier
                        .fillMaxSize(),
                    image = imageUrl
                )
            /**
             * Text (content, icon, topic, etc...
             */
            ImageTeaserContent(
                item = teaser,
                sectionType = sectionType,
                verticalAlignment = imagePosition
                    .directionalAlignment
                    .verticalAlignment
            )
        }
    }
}

/**
 * This function returns a [Modifier] that contains the final size of the item.
 * This final size is also depending on the [SectionType].
 */
@Composable
private fun generateContainerModifier(
    sectionType: SectionType,
): Modifier {
    val containerHorizontalPadding = when (sectionType) {
        // Only DEFAULT sections get horizontal container padding; fixed-width sections get none.
        SectionType.DEFAULT -> EditionAppTheme.dimensions.teaserContainerHorizontalPadding.get(EditionAppTheme.size)
        else -> 0.dp
    }

    // Vertical padding is applied before horizontal padding, and both sit outside the size
    // constraints added below.
    val containerModifier =
        Modifier
            .padding(vertical = sectionType.containerVerticalPadding)
            .padding(horizontal = containerHorizontalPadding)

    // When the section type is DEFAULT, try to fill the entire width. In all other cases,
    // use the fixed width.
    return when (sectionType) {
        // DEFAULT teasers span the available width, and aspectRatio(1f) then makes their height
        // equal to that width.
        SectionType.DEFAULT -> containerModifier
            .fillMaxWidth()

        else ->
            containerModifier
                .width(sectionType.itemWidth ?: 0.dp)
                .height(sectionType.itemHeight ?: 0.dp)
                .fillMaxSize()
    }
}
