package nl.pellatix.edition.feature.component.teaser

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.feature.component.teaser.balcony.BalconyTeaserView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun BrandedBalconyTeaserView(
    teaser: BalconyTeaserViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit
) {
    // Passes teaser, section and callback through in the same order.
    BalconyTeaserView(teaser, sectionType, onInteraction)
}
