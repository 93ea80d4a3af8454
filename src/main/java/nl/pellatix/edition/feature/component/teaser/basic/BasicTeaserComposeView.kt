package nl.pellatix.edition.feature.component.teaser.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.teaser.generic.BrandedBasicTeaserView
import nl.pellatix.edition.feature.component.teaser.generic.BrandedDivider
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.edition.ui.components.system.AppTheme as EditionAppTheme

/**
 * Renders one basic teaser with an optional divider above it. hasDivider goes to BrandedDivider,
 * so this composable always calls the divider and lets it decide.
 */
@Composable
fun BasicTeaserComposeView(
    item: BasicTeaserViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    hasDivider: Boolean
) {
    // The divider is stacked before the teaser, so when it shows, it sits directly above the
    // teaser content.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Divider colour comes from the shared UI theme, its padding from the edition theme's dimensions
        BrandedDivider(
            modifier = Modifier.padding(
                horizontal = EditionAppTheme.dimensions.teaserDividerHorizontalPadding[EditionAppTheme.size]
            ),
            color = AppTheme.colors.dividerColor,
            visible = hasDivider
        )

        // The item, the section type and the interaction callback are passed through unchanged, so
        // click handling lives in the caller.
        BrandedBasicTeaserView(
            teaser = item,
            sectionType = sectionType,
            onInteraction = onInteraction
        )
    }
}
