package nl.pellatix.edition.feed.domain.usecase

import javax.inject.Inject

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.FeedRepository
import nl.pellatix.edition.feed.domain.model.HomeFeedModel

class GetFeedListUseCase @Inject constructor(private val repository: FeedRepository) {
    /**
     * Delegates straight to the repository; a null startPosition is passed through unchanged, and
     * failures come back as a NetworkApiException result rather than a throw.
     */
    suspend operator fun invoke(path: String, startPosition: Int?): ResultOf<HomeFeedModel, NetworkApiException> =
        repository.fetchListFeed(path, startPosition)
}
