package nl.pellatix.edition.feature.component.teaser.quote.styled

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.behaviour.teaserClicked
import nl.pellatix.edition.feature.component.model.teasers.QuoteTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserBorder
import nl.pellatix.edition.feature.component.style.brandBackgroundColor
import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.feature.component.teaser.quote.QuoteTeaserContentTitle
import nl.pellatix.edition.feature.component.utils.containerVerticalPadding
import nl.pellatix.edition.feature.component.utils.fixTextColorWithBackground
import nl.pellatix.edition.feature.component.utils.itemHeight
import nl.pellatix.edition.feature.component.utils.itemWidth
import nl.pellatix.edition.feature.component.utils.toTextAlign
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.applyReadHistory
import nl.pellatix.readhistory.ui.rememberReadHistoryState

@Suppress("Detekt.ComplexMethod")
@Composable
fun QuoteTeaserDefaultView(
    teaser: QuoteTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    val appColors = AppTheme.colors
    // Null when there is no background color, so the child composables fall back to their own
    // default text color. With a background, the primary color is adjusted to stay readable on it.
    val textColor =
        if (teaser.hasBackgroundColor) {
            fixTextColorWithBackground(
                appColors.textPrimary,
                brandBackgroundColor(teaser.backgroundColor),
            )
        } else {
            null
        }
    val hasBorder = teaser.teaserBorder is TeaserBorder.Show
    // The state is keyed on the teaser's read-history data, so it is recreated when a different
    // teaser is bound to this slot.
    val readHistoryState by rememberReadHistoryState(item = teaser.readHistory)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider is drawn only above teasers in the default section, and it sits outside the
        // clickable column.
        if (sectionType == SectionType.DEFAULT) {
            BrandedDivider(
                Modifier.padding(horizontal = AppTheme.dimensions.teaserDividerHorizontalPadding[AppTheme.size]),
                nl.pellatix.ui.compose.AppTheme.colors.dividerColor,
            )
        }
        // The click and the read-history styling apply only to this inner column, not to the
        // divider above it.
        Column(
            modifier =
                generateTeaserModifier(teaser, sectionType)
                    .clickableWithBounce {
                        teaser.teaserClicked(onInteraction)
                    }
                    .applyReadHistory(readHistoryState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            teaser.labels?.let { labels ->
                QuoteTeaserContentLabelAndSublabel(
                    modifier =
                        Modifier.padding(bottom = AppTheme.dimensions.firstLineAndTitlePadding[AppTheme.size]).let {
                            // When a background or border frames the teaser, the labels need a top
                            // inset. The horizontal inset is added only in the default section.
                            if (teaser.hasBackgroundColor || hasBorder) {
                                it.padding(top = 16.dp)
                                    .let { modifier ->
                                        if (sectionType == SectionType.DEFAULT) {
                                            modifier.padding(horizontal = 16.dp)
                                        } else {
                                            modifier
                                        }
                                    }
                            } else {
                                it
                            }
                        },
                    item = labels,
                    color = textColor,
                    textAlign = teaser.textAlignment.toTextAlign(),
                )
            }
            teaser.title?.let { title ->
                QuoteTeaserContentTitle(
                    modifier =
                        Modifier.padding(bottom = 4.dp).let {
                            // The title gets a horizontal inset only when a background or border
                            // frames the teaser, so it does not touch the edge.
                            if (teaser.hasBackgroundColor || hasBorder) {
                                it.padding(horizontal = 16.dp)
                            } else {
                                it
                            }
                        },
                    item = title,
                    sectionType = sectionType,
                    color = textColor,
                    textAlign = teaser.textAlignment.toTextAlign(),
                )
            }
        }
    }
}

@Composable
private fun generateTeaserModifier(
    data: QuoteTeaserViewData,
    type: SectionType,
): Modifier {

    val appColors = AppTheme.colors
    // The padding comes before background, border and drawBehind, so it sits outside the painted
    // area and separates neighbouring teasers.
    return Modifier
        .padding(
            horizontal =
                if (type == SectionType.DEFAULT) {
                    AppTheme.dimensions.teaserContainerHorizontalPadding[AppTheme.size]
                } else {
                    0.dp
                },
            vertical = type.containerVerticalPadding,
        )
        .padding(
            start =
                // An unknown position counts as not being the first item
                if (type != SectionType.DEFAULT && (data.trackingViewData?.teaserPosition?.let { it > 1 } ?: true)) {
                    Spacing.x200
                } else {
                    Spacing.x000
                },
        )
        .let {
            if (type == SectionType.DEFAULT) {
                it.fillMaxWidth()
            } else {
                val itemWidth = type.itemWidth
                val itemHeight = type.itemHeight
                // The fixed width and height come before fillMaxSize, so fillMaxSize can only fill
                // the size already set. A missing dimension becomes 0.dp.
                it.width(itemWidth ?: 0.dp).height(itemHeight ?: 0.dp).fillMaxSize()
            }
        }
        .conditional(type.aspectRatio != null) {
            // The !! cannot fail here because the block only runs when aspectRatio is non-null.
            this.aspectRatio(type.aspectRatio!!)
        }
        .let {
            when {
                data.hasBackgroundColor -> {
                    var modifier =
                        it.background(
                            color = brandBackgroundColor(data.backgroundColor),
                        )
                    // Bottom padding is added only when the theme draws a bottom line at this
                    // screen size, so it matches the other teaser styles.
                    if (AppTheme.dimensions.teaserBottomLineThickness[AppTheme.size] != 0.dp) {
                        modifier = modifier.padding(bottom = 12.dp)
                    }
                    modifier
                }
                else -> {
                    val dividerColor = appColors.textPrimary
                    val bottomDividerThickness = AppTheme.dimensions.teaserBottomLineThickness[AppTheme.size]

                    // A shown border replaces the bottom divider; both are never drawn together.
                    when (val border = data.teaserBorder) {
                        is TeaserBorder.Show -> {
                            it.border(
                                width = border.thickness[AppTheme.size],
                                color = appColors.textPrimary,
                            ).padding(bottom = 12.dp)
                        }

                        else -> {
                            // A zero thickness means no divider, so the modifier is returned
                            // unchanged with no extra bottom padding.
                            if (bottomDividerThickness != 0.dp) {
                                it.drawBehind {
                                    val thickness = bottomDividerThickness.toPx()
                                    // Centres the stroke on the bottom edge so the whole line
                                    // stays inside the bounds. For example, a height of 100px with
                                    // a 2px thickness gives y = 99, so the stroke covers 98 to
                                    // 100.
                                    val y = size.height - (thickness / 2)
                                    drawLine(
                                        color = dividerColor,
                                        start = Offset(0f, y),
                                        end = Offset(size.width, y),
                                        strokeWidth = thickness,
                                    )
                                }.padding(bottom = 16.dp)
                            } else {
                                it
                            }
                        }
                    }
                }
            }
        }
}
