package nl.pellatix.edition.feature.component.teaser

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.teaser.podcast.PodcastTeaserView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun BrandedPodcastTeaserView(
    teaser: PodcastTeaserViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    hasDivider: Boolean
) {
    // The trailing false is fixed here, so callers of this view cannot set it.
    PodcastTeaserView(teaser, onInteraction, sectionType, hasDivider, false)
}
