package nl.pellatix.edition.feed.domain.usecase

import javax.inject.Inject

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.FeedRepository
import nl.pellatix.edition.feed.domain.model.HomeFeedModel

class GetFeedSectionUseCase @Inject constructor(private val repository: FeedRepository) {
    /**
     * Same contract as the list use case but hits the section feed; startPosition may be null and
     * errors arrive inside the result.
     */
    suspend operator fun invoke(path: String, startPosition: Int?): ResultOf<HomeFeedModel, NetworkApiException> =
        repository.fetchSectionFeed(path, startPosition)
}
