package nl.pellatix.edition.feed.mapper

import javax.inject.Inject

import nl.pellatix.edition.feed.models.groups.FeedTeaserGroupViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.DuoTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.TeaserGroup

class FeedTeaserGroupViewDataMapper @Inject constructor(
    private val listTeaserGroupMapper: FeedListTeaserGroupViewDataMapper,
    private val duoTeaserGroupMapper: FeedDuoTeaserGroupViewDataMapper,
) {

    /**
     * Exhaustive when without else, so adding a new TeaserGroup subtype fails to compile until a
     * mapper branch is added here.
     */
    fun invoke(teaserGroup: TeaserGroup): FeedTeaserGroupViewData = when (teaserGroup) {
        is ListTeaserGroup -> listTeaserGroupMapper.invoke(teaserGroup)
        is DuoTeaserGroup -> duoTeaserGroupMapper.invoke(teaserGroup)
    }
}
