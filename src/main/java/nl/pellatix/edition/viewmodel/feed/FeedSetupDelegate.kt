package nl.pellatix.edition.viewmodel.feed

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.feed.domain.model.HomeFeedModel

interface FeedSetupDelegate {

    /**
     * startPosition null requests the feed from its start; a null result is allowed alongside
     * success or error.
     */
    suspend fun getFeed(startPosition: Int? = null): ResultOf<HomeFeedModel, NetworkApiException>?

    fun provideTitleRes(): Int? = null

    fun shouldHideHeaders(): Boolean
}
