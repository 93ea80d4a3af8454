package nl.pellatix.edition.feature.component.teaser.basic.variations

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.TeaserTypographySet
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserBorder
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentImage
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentLabelAndSubLabel
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentTitle
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.feature.component.utils.containerVerticalPadding
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import nl.pellatix.ui.compose.AppTheme as ComposeAppTheme

@Composable
fun BasicTeaserItemViewStyleSpecial(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
) {
    val readHistoryState = rememberReadHistoryState(item = teaser.readHistory)

    // Text colour is only overridden on a coloured background, adjusting the primary text colour
    // for contrast; null leaves each child's own default colour.
    val textColor = if (teaser.hasBackgroundColor) {
        fixTextColorWithBackground(
            original = ComposeAppTheme.colors.textPrimary,
            background = brandBackgroundColor(teaser.decoration.backgroundColor?.invoke())
        )
    } else {
        null
    }

    val tracking = teaser.trackingViewData
    // Read-history styling is applied last so it covers the background, border and click area set
    // up earlier.
    val containerModifier = generateTeaserModifier(
        data = teaser,
        type = sectionType,
        teaserPosition = tracking?.teaserPosition
    )
        .clickableWithBounce {
            teaser.teaserClicked(
                onInteraction = onInteraction
            )
        }
        .applyReadHistory(readHistoryState.value)

    Column(
        modifier = containerModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val content = teaser.content

        // Only the first element of each kind is rendered, and in a fixed order: image, label,
        // title, whatever order the content list has. A null content list renders an empty column.
        val image = content?.filterIsInstance<TeaserContentViewData.ImageElement>()?.firstOrNull()
        val label = content?.filterIsInstance<TeaserContentViewData.LabelElement>()?.firstOrNull()
        val title = content?.filterIsInstance<TeaserContentViewData.TitleElement>()?.firstOrNull()

        if (image != null) {
            BasicTeaserContentImage(
                item = image,
                overlayIcon = teaser.overlayIcon
            )
        }
        // A label that is not of the Show variant is skipped entirely, so its padding is not
        // applied either.
        if (label is TeaserContentViewData.LabelElement.Show) {
            val labelPadding = teaser.labelPadding
            val margin = Modifier.padding(
                start = labelPadding.horizontal.get(AppTheme.size),
                top = labelPadding.top.get(AppTheme.size),
                end = labelPadding.horizontal.get(AppTheme.size),
                bottom = labelPadding.bottom.get(AppTheme.size),
            )
            BasicTeaserContentLabelAndSubLabel(
                modifier = margin,
                contentColor = textColor,
                item = label,
                alignment = teaser.decoration.textAlignment
            )
        }
        if (title != null) {
            val teaserWidgetHorizontalPadding =
                AppTheme.dimensions.basicTeaserColoredHorizontalPadding.get(AppTheme.size)
            // Coloured or bordered teasers inset the title so it does not touch the background
            // edge or the border line.
            val coloredContainerModifier = Modifier.conditional(
                condition = teaser.hasBackgroundColor || teaser.teaserBorder is TeaserBorder.Show
            ) {
                padding(
                    start = teaserWidgetHorizontalPadding,
                    end = teaserWidgetHorizontalPadding,
                    bottom = AppTheme.dimensions.basicTeaserColoredBottomPadding.get(AppTheme.size)
                )
            }

            // Built on top of coloredContainerModifier, so a bordered teaser without background
            // gets both insets added together. Titles styled as FromOtherMedia keep no default
            // horizontal inset.
            val additionalPadding = coloredContainerModifier.conditional(
                condition = title.typographySet != TeaserTypographySet.FromOtherMedia &&
                    teaser.hasBackgroundColor.not()
            ) {
                padding(
                    horizontal = AppTheme.dimensions.basicTeaserDefaultHorizontalPadding.get(AppTheme.size)
                )
            }

            BasicTeaserContentTitle(
                modifier = additionalPadding,
                item = title,
                sectionType = sectionType,
                contentColor = textColor,
                textAlign = teaser.decoration.textAlignment.toTextAlign(),
            )
        }
    }
}

@Composable
private fun generateTeaserModifier(
    data: BasicTeaserViewData,
    type: SectionType,
    teaserPosition: Int?
): Modifier {
    var modifier = Modifier
        .padding(
            horizontal = if (type == SectionType.DEFAULT) {
                if (data.hasBackgroundColor) {
                    AppTheme.dimensions.teaserContainerHorizontalWithBgPadding.get(AppTheme.size)
                } else {
                    AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size)
                }
            } else {
                0.dp
            },
            vertical = type.containerVerticalPadding
        )
        .padding(
            start = if (type == SectionType.DEFAULT || (teaserPosition != null && teaserPosition <= 1)) {
                Spacing.x000
            } else {
                Spacing.x200
            }
        )

    // This must be before aspectRatio to base its size to the section type
    modifier = if (type == SectionType.DEFAULT) {
        modifier.fillMaxWidth()
    } else {
        // A missing width or height falls back to 0dp, so a section type without item sizes
        // collapses to nothing rather than filling the row.
        modifier.width(type.itemWidth ?: 0.dp)
            .height(type.itemHeight ?: 0.dp)
            .fillMaxSize()
    }

    val aspectRatio = type.aspectRatio
    // Applied after the size constraints so the ratio is resolved within the width and height
    // chosen above.
    if (aspectRatio != null) {
        modifier = modifier.aspectRatio(aspectRatio)
    }

    // Padding after background keeps the bottom gap inside the coloured area, so the colour
    // extends below the content. It is added only for DEFAULT sections whose bottom line thickness
    // is non-zero, even though no line is drawn on a coloured teaser.
    return if (data.hasBackgroundColor) {
        modifier
            .background(brandBackgroundColor(data.decoration.backgroundColor?.invoke()))
            .conditional(
                condition = type == SectionType.DEFAULT &&
                    AppTheme.dimensions.teaserBottomLineThickness.get(AppTheme.size) != 0.dp
            ) {
                padding(
                    bottom = AppTheme.dimensions.basicTeaserColoredBottomPadding.get(AppTheme.size)
                )
            }
    } else {
        val dividerColor = ComposeAppTheme.colors.textPrimary
        val bottomDividerThickness = AppTheme.dimensions.teaserBottomLineThickness.get(AppTheme.size)
        val teaserBorder = data.teaserBorder
        // A shown border takes precedence over the bottom divider; a teaser never gets both. With
        // neither, the modifier is returned unchanged.
        when {
            teaserBorder is TeaserBorder.Show -> modifier.border(
                width = teaserBorder.thickness.get(AppTheme.size),
                color = dividerColor
            )
            bottomDividerThickness != 0.dp -> {
                // drawBehind comes before the padding below, so the line sits at the bottom of the
                // already-sized box and the extra 16dp gap falls underneath the line, outside what
                // it measures.
                val fixedModifier = modifier
                    .drawBehind {
                        val thicknessPx = bottomDividerThickness.toPx()
                        // The stroke is centred on y, so half the thickness up from the bottom
                        // keeps the whole line inside the bounds; with thickness 2px on a
                        // 100px-high item, y is 99 and the line covers 98 to 100.
                        val y = size.height - (thicknessPx / 2)
                        drawLine(
                            color = dividerColor,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = thicknessPx
                        )
                    }
                if (type == SectionType.DEFAULT) {
                    fixedModifier.padding(bottom = 16.dp)
                } else {
                    fixedModifier
                }
            }
            else -> modifier
        }
    }
}
