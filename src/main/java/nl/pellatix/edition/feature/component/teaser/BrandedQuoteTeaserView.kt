package nl.pellatix.edition.feature.component.teaser

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.QuoteTeaserViewData
import nl.pellatix.edition.feature.component.teaser.quote.styled.QuoteTeaserDefaultView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun BrandedQuoteTeaserView(
    teaser: QuoteTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
) {
    // Always renders the default quote variant whatever the section type.
    QuoteTeaserDefaultView(teaser, sectionType, onInteraction)
}
