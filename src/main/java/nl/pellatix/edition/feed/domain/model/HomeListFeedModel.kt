package nl.pellatix.edition.feed.domain.model

import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser

/**
 * Wraps a single ListTeaser as the list-feed result.
 */
data class HomeListFeedModel(val listTeaser: ListTeaser) : HomeFeedModel()
