package nl.pellatix.edition.feature.component.teaser.basic.variations

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserBorder
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentImage
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentLabelAndSubLabel
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserContentTitle
import nl.pellatix.edition.feature.component.teaser.basic.label.BasicTeaserBrandTypography
import nl.pellatix.edition.feature.component.teaser.generic.TeaserContentIntro
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
fun BasicTeaserItemViewStyleLabelSublabelAtTheBottomOfImage(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
) {
    var modifier = generateTeaserModifier(
        teaser = teaser,
        sectionType = sectionType,
        teaserPosition = teaser.trackingViewData?.teaserPosition
    )
    val textAlignment = teaser.decoration.textAlignment

    // Appended after the background, so the bounce and click apply to the padded-in area rather
    // than the outer padding.
    modifier = modifier.clickableWithBounce { teaser.teaserClicked(onInteraction) }

    // Only the first element of each type is used and later duplicates are ignored. A null content
    // list leaves all four values null, so the column renders empty.
    val imageData = teaser.content?.filterIsInstance<TeaserContentViewData.ImageElement>()?.firstOrNull()
    val labelData = teaser.content?.filterIsInstance<TeaserContentViewData.LabelElement>()?.firstOrNull()
    val titleData = teaser.content?.filterIsInstance<TeaserContentViewData.TitleElement>()?.firstOrNull()
    val introData = teaser.content?.filterIsInstance<TeaserContentViewData.IntroElement>()?.firstOrNull()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The box is skipped entirely when there is neither an image nor a label, so its bottom
        // padding only appears with one of them.
        if (imageData != null || labelData != null) {
            // BottomCenter stacks the label over the lower edge of the image. The image's extra
            // bottom padding shifts it upward, so the label overlaps only its bottom part.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = AppTheme.dimensions.firstLineAndTitlePadding.get(AppTheme.size)),
                contentAlignment = Alignment.BottomCenter,
            ) {
                if (imageData != null) {
                    BasicTeaserContentImage(
                        modifier = Modifier
                            .padding(bottom = AppTheme.dimensions.basicTeaserImageShiftUpBottomPadding.get(AppTheme.size)),
                        item = imageData,
                        overlayIcon = teaser.overlayIcon,
                    )
                } else {
                    // Without an image, a fixed 33.dp placeholder keeps the label at the same
                    // height it would have below an image.
                    Spacer(Modifier.height(33.dp))
                }

                // A label of any other LabelElement subtype still creates the box above but draws
                // no label in it.
                if (labelData is TeaserContentViewData.LabelElement.Show) {
                    BasicTeaserContentLabelAndSubLabel(
                        modifier = Modifier
                            .background(getBackgroundColor(teaser.teaserBorder, teaser.hasBackgroundColor, teaser.decoration.backgroundColor))
                            .conditional(labelData.labelBorder is TeaserBorder.Show) {
                                (labelData.labelBorder as TeaserBorder.Show)
                                    .let {
                                        border(
                                            width = it.thickness.get(AppTheme.size),
                                            color = it.color()
                                        )
                                    }
                            }
                            .padding(
                                top = teaser.labelPadding.top.get(AppTheme.size),
                                bottom = teaser.labelPadding.bottom.get(AppTheme.size),
                                start = teaser.labelPadding.horizontal.get(AppTheme.size),
                                end = teaser.labelPadding.horizontal.get(AppTheme.size),
                            ),
                        item = labelData,
                        alignment = textAlignment,
                    )
                }
            }
        }

        val titleModifier = Modifier
            .padding(horizontal = Spacing.x200)
            .conditional(teaser.hasBackgroundColor) {
                // On a coloured background, the title gets extra bottom space so its text does not
                // touch the edge of the colour.
                padding(bottom = AppTheme.dimensions.basicTeaserTitleBottomPaddingWhenBackground.get(AppTheme.size))
            }

        titleData?.let {
            BasicTeaserContentTitle(
                modifier = titleModifier,
                item = it,
                sectionType = sectionType,
                contentColor = it.textColor?.invoke(),
                textAlign = textAlignment.toTextAlign(),
            )
        }

        introData?.let {
            TeaserContentIntro(
                modifier = Modifier
                    .padding(bottom = Spacing.x200)
                    .conditional(teaser.hasBackgroundColor) {
                        // On a coloured background, the intro is inset horizontally to line up
                        // with the title's Spacing.x200 padding. Without colour, it stays flush
                        // with the container.
                        padding(horizontal = Spacing.x200)
                    },
                item = it,
                contentColor = it.textColor?.invoke(),
                style = BasicTeaserBrandTypography.intro,
                textAlign = textAlignment.toTextAlign(),
            )
        }
    }
}

// Brand background only for borderless teasers without their own background, white otherwise.
@Composable
private fun getBackgroundColor(
    border: TeaserBorder,
    hasBackgroundColor: Boolean,
    backgroundColor: ViewDataColor?
): Color =
    if (border is TeaserBorder.None && !hasBackgroundColor) {
        // With no explicit background colour, null is passed on to brandBackgroundColor.
        brandBackgroundColor(backgroundColor?.invoke())
    } else {
        Color.White
    }

@Composable
private fun generateTeaserModifier(
    teaser: BasicTeaserViewData,
    sectionType: SectionType,
    teaserPosition: Int?
): Modifier {
    // Default sections get larger vertical spacing and the theme's horizontal container padding.
    // Other sections get none horizontally and rely on their item size.
    val verticalPadding = if (sectionType == SectionType.DEFAULT) Spacing.x200 else Spacing.x125
    val horizontalPadding = if (sectionType == SectionType.DEFAULT) {
        AppTheme.dimensions.teaserContainerHorizontalPadding.get(AppTheme.size)
    } else {
        Spacing.x000
    }
    // In non-default sections every teaser except the first one is indented at the start
    val startPadding = if (sectionType != SectionType.DEFAULT && (teaserPosition == null || teaserPosition > 1)) {
        Spacing.x200
    } else {
        Spacing.x000
    }

    // Modifier order matters here. The padding is applied before the size, background and click
    // modifiers, so the padding area stays outside the background and is not drawn.
    return Modifier
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        .padding(start = startPadding)
        .let {
            if (sectionType == SectionType.DEFAULT) {
                it.fillMaxWidth()
            } else {
                // A missing item width or height falls back to Spacing.x000 instead of leaving the
                // size unconstrained.
                it.width(sectionType.itemWidth ?: Spacing.x000)
                    .height(sectionType.itemHeight ?: Spacing.x000)
                    .fillMaxSize()
            }
        }
        .conditional(sectionType.aspectRatio != null) {
            aspectRatio(sectionType.aspectRatio!!)
        }
        .conditional(teaser.hasBackgroundColor) {
            // Because the background comes after the paddings, the brand colour fills only the
            // inner area, and the surrounding padding shows what lies behind the teaser.
            background(brandBackgroundColor(teaser.decoration.backgroundColor?.invoke()))
        }
}
