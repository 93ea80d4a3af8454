package nl.garnolin.mcdpg.amalia.podcast.bookmark

import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.tracking.PodcastBookmarkInteractionTracker

public class MCDPGPodcastBookmarkProvider internal constructor(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val amaliaPodcastBookmarkProvider: AmaliaPodcastBookmarkProvider,
    private val podcastBookmarkInteractionTracker: PodcastBookmarkInteractionTracker,
) {
    public enum class MCDPGPodcastBookmarkActionOrigin {
        Embed,
        PodcastDestination,
        Undefined,
    }

    public companion object {
        /**
         * Resolved lazily on first access, so Koin must be started before this is read.
         */
        public val instance: MCDPGPodcastBookmarkProvider by lazy {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<MCDPGPodcastBookmarkProvider>()
        }
    }

    public val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = amaliaPodcastBookmarkProvider.bookmarksFlow

    /**
     * A null result means the saved state could not be loaded, so a load failure message is sent
     * before null is returned to the caller.
     */
    public suspend fun isSaved(podcastId: String): Boolean? {
        val isSaved = amaliaPodcastBookmarkProvider.isSaved(podcastId)
        if (isSaved == null) {
            messageHandler.onMessage(MCDPGPlatformMessage.PodcastBookmark.LoadFailure)
        }
        return isSaved
    }

    public suspend fun addEpisode(
        podcast: MyChannelsPodcastEpisodeData,
        origin: MCDPGPodcastBookmarkActionOrigin,
    ): Boolean {
        // Tracking runs before the add is tried, so it records the attempt even when the add
        // fails.
        podcastBookmarkInteractionTracker.onPodcastBookmarkAdded(podcast.id, origin)
        val success = amaliaPodcastBookmarkProvider.addEpisode(podcast)
        // Exactly one message is sent per call, success or failure, and the boolean result is
        // passed back unchanged.
        val message = if (success) MCDPGPlatformMessage.PodcastBookmark.AddSuccess else MCDPGPlatformMessage.PodcastBookmark.AddFailure
        messageHandler.onMessage(message)
        return success
    }

    public suspend fun remove(
        podcastId: String,
        origin: MCDPGPodcastBookmarkActionOrigin,
    ): Boolean {
        // As with adding, the removal is tracked whether or not it succeeds.
        podcastBookmarkInteractionTracker.onPodcastBookmarkRemoved(podcastId, origin)
        val success = amaliaPodcastBookmarkProvider.remove(podcastId)
        val message = if (success) MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess else MCDPGPlatformMessage.PodcastBookmark.RemoveFailure
        messageHandler.onMessage(message)
        return success
    }
}
