package nl.pellatix.edition.feed.domain

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel

interface FeedRepository {
    /**
     * A null startPosition is allowed as an argument.
     */
    suspend fun fetchListFeed(path: String, startPosition: Int?): ResultOf<HomeFeedModel, out NetworkApiException>
    suspend fun fetchSectionFeed(path: String, startPosition: Int?) : ResultOf<HomeFeedModel, out NetworkApiException>
}
