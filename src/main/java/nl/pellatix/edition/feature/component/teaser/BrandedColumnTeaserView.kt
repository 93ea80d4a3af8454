package nl.pellatix.edition.feature.component.teaser

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.ColumnTeaserViewData
import nl.pellatix.edition.feature.component.teaser.columnteaser.styled.ColumnTeaserViewWithBackground
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun BrandedColumnTeaserView(
    teaser: ColumnTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    hasDivider: Boolean
) {
    // Forwards divider flag to the variant that draws a background.
    ColumnTeaserViewWithBackground(teaser, sectionType, onInteraction, hasDivider)
}
