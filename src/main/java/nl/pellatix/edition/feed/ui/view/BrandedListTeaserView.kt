package nl.pellatix.edition.feed.ui.view

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.styled.ListTeaserViewWithDrawBehind
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

/**
 * hasDivider is accepted but not passed on, so the rendered teaser is the same whether it is true
 * or false.
 */
@Composable
fun BrandedListTeaserView(
    teaser: FeedListTeaserGroupViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    hasDivider: Boolean,
) {

    // Only teaser, onInteraction and sectionType reach the drawn view.
    ListTeaserViewWithDrawBehind(
        teaser = teaser,
        onInteraction = onInteraction,
        sectionType = sectionType,
    )
}
