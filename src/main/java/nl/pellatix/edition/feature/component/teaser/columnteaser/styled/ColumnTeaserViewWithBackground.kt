package nl.pellatix.edition.feature.component.teaser.columnteaser.styled

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.ColumnTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserBorder
import nl.pellatix.edition.feature.component.model.teasers.imageElement
import nl.pellatix.edition.feature.component.model.teasers.introElement
import nl.pellatix.edition.feature.component.model.teasers.labelElement
import nl.pellatix.edition.feature.component.model.teasers.titleElement
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.columnteaser.ColumnTeaserHorizontalView
import nl.pellatix.edition.feature.component.teaser.columnteaser.ColumnTeaserVerticalView
import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.feature.component.utils.containerVerticalPadding
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.feature.component.utils.toSafeComposeColor
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as SystemAppTheme

@Composable
fun ColumnTeaserViewWithBackground(
    teaser: ColumnTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    hasDivider: Boolean,
    isColoredBackgroundInDarkMode: Boolean = false
) {

    // Read history is remembered per teaser and applied as the last modifier on the Box, after
    // background and border.
    val readHistoryState = rememberReadHistoryState(item = teaser.readHistory)
    val labelElement = teaser.labelElement
    val titleElement = teaser.titleElement
    val introElement = teaser.introElement
    val imageElement = teaser.imageElement

    // Text color is adjusted only for a brand background outside dark-mode coloring; otherwise
    // null leaves the child views on their own text color.
    val specificTextColor = if (teaser.hasBackgroundColor && !isColoredBackgroundInDarkMode) {
        fixTextColorWithBackground(
            original = AppTheme.colors.textPrimary,
            background = brandBackgroundColor(teaser.backgroundColor)
        )
    } else {
        null
    }

    val containerModifier = generateContainerModifier(sectionType)

    Column(
        modifier = containerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider sits above the Box, outside the teaser's background and click area.
        if (hasDivider) {
            BrandedDivider(color = AppTheme.colors.dividerColor)
        }
        Box(
            modifier = generateTeaserModifier(
                data = teaser,
                type = sectionType,
                onInteraction = onInteraction,
                isColoredBackgroundInDarkMode = isColoredBackgroundInDarkMode,
            )
                .padding(start = 16.dp)
                .applyReadHistory(readHistoryState.value)
        ) {
            // Only DEFAULT and SWIM_LANE_SQUARE render content; other section types leave the Box
            // empty, though its modifier still applies padding, size and click handling.
            when (sectionType) {
                SectionType.DEFAULT -> {
                    ColumnTeaserHorizontalView(
                        labelElement = labelElement,
                        titleElement = titleElement,
                        introElement = introElement,
                        imageElement = imageElement,
                        contentColor = specificTextColor,
                        sectionType = sectionType,
                        premiumLabelViewData = teaser.premiumLabelViewData,
                        textAlign = teaser.textAlignment.toTextAlign()
                    )
                }

                SectionType.SWIM_LANE_SQUARE -> {
                    ColumnTeaserVerticalView(
                        labelElement = labelElement,
                        titleElement = titleElement,
                        introElement = introElement,
                        imageElement = imageElement,
                        contentColor = specificTextColor,
                        sectionType = sectionType,
                        premiumLabelViewData = teaser.premiumLabelViewData,
                        textAlign = teaser.textAlignment.toTextAlign()
                    )
                }

                else -> {}
            }
        }
    }
}

@Composable
private fun generateContainerModifier(type: SectionType): Modifier {
    // DEFAULT teasers span the full width; other section types size themselves from the teaser
    // modifier.
    return if (type == SectionType.DEFAULT) Modifier.fillMaxWidth() else Modifier
}

@Composable
private fun generateTeaserModifier(
    data: ColumnTeaserViewData,
    type: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    isColoredBackgroundInDarkMode: Boolean = false,
): Modifier {
    // A null tracking position defaults to 2, so a teaser without tracking data gets the start
    // padding below; only positions 0 and 1 skip it.
    val indexIsOkForSwimLane = (data.trackingViewData?.teaserPosition ?: 2) <= 1
    return Modifier
        .padding(vertical = type.containerVerticalPadding)
        .conditional(type == SectionType.DEFAULT) {
            padding(horizontal = SystemAppTheme.dimensions.teaserContainerHorizontalPadding.get(SystemAppTheme.size))
        }
        .conditional(type != SectionType.DEFAULT && !indexIsOkForSwimLane) {
            padding(start = Spacing.x200)
        }
        .clickableWithBounce {
            data.teaserClicked(onInteraction)
        }
        .conditional(type == SectionType.DEFAULT) {
            fillMaxWidth()
        }
        .conditional(type != SectionType.DEFAULT) {
            // A section type without a defined width or height collapses to zero in that dimension
            // rather than failing.
            width(type.itemWidth ?: 0.dp)
                .height(type.itemHeight ?: 0.dp)
                .fillMaxSize()
        }
        .conditional(type.aspectRatio != null) {
            // The non-null assertion holds because this block runs only when aspectRatio is
            // non-null; aspectRatio is read twice, so it must return the same value each time.
            aspectRatio(type.aspectRatio!!)
        }
        .conditional(data.hasBackgroundColor) {
            // With isColoredBackgroundInDarkMode, a missing backgroundColor falls back to AppTheme.colors.background.
            background(
                if (isColoredBackgroundInDarkMode) {
                    // A background color that is null, or that toSafeComposeColor turns into null,
                    // falls back to the theme background.
                    data.backgroundColor?.toSafeComposeColor() ?: AppTheme.colors.background
                }else {
                    brandBackgroundColor(data.backgroundColor)
                }
            )
        }
        .conditional(!data.hasBackgroundColor && data.teaserBorder is TeaserBorder.Show) {
            (data.teaserBorder as TeaserBorder.Show).thickness.let {
                border(
                    width = it.get(SystemAppTheme.size),
                    color = SystemAppTheme.colors.textPrimary
                )
            }
        }
}
