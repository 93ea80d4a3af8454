package nl.pellatix.edition.sections.domain.model

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction

/**
 * Two kinds of section: Overview nests only Overview children and Feed nests only Feed
 * subsections, so one tree never mixes the kinds.
 */
sealed class SectionItem {
    data class Overview(
            val title: String,
            val tapAction: OverviewPageTapAction,
            val children: List<Overview>
    ) : SectionItem()

    data class Feed(
            val id: String,
            val title: String,
            val menuTitle: String,
            val emphasis: Boolean,
            val subsections: List<Feed>
    ) : SectionItem()
}
