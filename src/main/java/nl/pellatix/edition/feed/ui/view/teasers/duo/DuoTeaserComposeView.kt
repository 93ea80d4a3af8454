package nl.pellatix.edition.feed.ui.view.teasers.duo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.feed.models.groups.FeedDuoTeaserGroupViewData
import nl.pellatix.edition.feed.ui.view.teasers.duo.items.DuoTeaserItemBasicTeaser
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme as SystemAppTheme
import nl.pellatix.ui.compose.AppTheme

/**
 * Lays out the left and right teasers of one duo group in a single row.
 */
@Composable
fun DuoTeaserComposeView(
    teaser: FeedDuoTeaserGroupViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    hasDivider: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider sits above the row inside the same column, so it only adds height when the
        // caller asks for it.
        if (hasDivider) {
            BrandedDivider(
                modifier = Modifier.padding(
                    horizontal = SystemAppTheme.dimensions.teaserDividerHorizontalPadding.get(SystemAppTheme.size),
                ),
                color = AppTheme.colors.dividerColor,
            )
        }
        // Horizontal padding is applied before the top and bottom padding; together they inset
        // both teasers from the row's outer edges.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min) // ensure row has a defined height so items can use fillMaxHeight
                .padding(
                    horizontal = SystemAppTheme.dimensions.duoTeaserHorizontalPadding.get(SystemAppTheme.size),
                )
                .padding(
                    top = SystemAppTheme.dimensions.duoTeaserVerticalTopPadding.get(SystemAppTheme.size),
                    bottom = SystemAppTheme.dimensions.duoTeaserVerticalBottomPadding.get(SystemAppTheme.size),
                ),
            horizontalArrangement = Arrangement.spacedBy(
                SystemAppTheme.dimensions.duoTeaserSpaceBetweenTeasers.get(SystemAppTheme.size),
            ),
            verticalAlignment = Alignment.Top,
        ) {
            // Shared by both teasers: fillMaxHeight stretches each one to the row's intrinsic
            // height, and weight 1f splits the width evenly, so the pair lines up side by side at
            // the same size.
            val basicTeaserModifier =
                Modifier
                    .fillMaxHeight()
                    .weight(weight = 1f)
            teaser.leftTeaser.let {
                // Only BasicTeaserViewData is drawn; any other type leaves this slot empty, and
                // the remaining teaser then takes the whole row width because it is the only
                // weighted child.
                if (it is BasicTeaserViewData) {
                    DuoTeaserItemBasicTeaser(
                        teaser = it,
                        sectionType = sectionType,
                        onInteraction = onInteraction,
                        modifier = basicTeaserModifier,
                    )
                }
            }
            teaser.rightTeaser.let {
                // Same type check as the left slot; if neither side is a BasicTeaserViewData, the
                // row still keeps its padding but has no content.
                if (it is BasicTeaserViewData) {
                    DuoTeaserItemBasicTeaser(
                        teaser = it,
                        sectionType = sectionType,
                        onInteraction = onInteraction,
                        modifier = basicTeaserModifier,
                    )
                }
            }
        }
    }
}
