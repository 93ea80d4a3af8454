package nl.pellatix.edition.feed.mapper

import javax.inject.Inject

import nl.pellatix.edition.feature.component.mappers.TeaserViewDataMapper
import nl.pellatix.edition.feed.models.groups.FeedDuoTeaserGroupViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.DuoTeaserGroup

class FeedDuoTeaserGroupViewDataMapper @Inject constructor(
    private val teaserMapper: TeaserViewDataMapper,
) {

    /**
     * Each side is optional: a missing left or right teaser stays null instead of failing the
     * whole group.
     */
    fun invoke(model: DuoTeaserGroup): FeedDuoTeaserGroupViewData = FeedDuoTeaserGroupViewData(
        leftTeaser = model.leftTeaser?.let(teaserMapper::invoke),
        rightTeaser = model.rightTeaser?.let(teaserMapper::invoke),
    )
}
