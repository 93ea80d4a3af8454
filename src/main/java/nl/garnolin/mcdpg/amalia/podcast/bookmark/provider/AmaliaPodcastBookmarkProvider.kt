package nl.garnolin.mcdpg.amalia.podcast.bookmark.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaPodcastBookmarkProvider(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val bookmarkCoreDao: PodcastBookmarkCoreDao,
    private val bookmarkMetaDao: PodcastBookmarkMetaDao,
    private val bookmarkMapper: PodcastBookmarkMapper,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Backing property for the [bookmarksFlow].
     */
    private val bookmarksFlowMutable: MutableStateFlow<MCDPGPodcastBookmarkListState> =
        MutableStateFlow(MCDPGPodcastBookmarkListState.Loading)

    /**
     * Bookmarks flow.
     */
    val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> =
        bookmarksFlowMutable.asStateFlow()

    /**
     * Checks if simple MyChannels podcast ID is bookmarked.
     *
     * @param podcastId Simple MyChannels podcast ID.
     *
     * @return `true` if bookmarked, `false` if not bookmarked and `null` on failure.
     */
    suspend fun isSaved(podcastId: String): Boolean? {
        // The simple ID has to be resolved to the MyChannels ID first, because bookmarks are
        // stored under that ID.
        val mcId = when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Failure -> {
                log(
                    msg = "Failed to check if saved: $podcastId",
                    throwable = result.e
                )
                // Null marks a failure and is distinct from false, which means not bookmarked.
                return null
            }

            is AmaliaResult.Success -> result.value
        }

        return isSavedMcId(mcId)
    }

    /**
     * Bookmark MyChannel podcast episode.
     *
     * @return `true` if bookmark successful, `false` on failure.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun addEpisode(podcast: MyChannelsPodcastEpisodeData): Boolean =
        runUncancellable {
            val mcId = when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcast.id)) {
                is AmaliaResult.Failure -> {
                    log(
                        msg = "Failed to add bookmark",
                        throwable = result.e
                    )
                    return@runUncancellable false
                }

                is AmaliaResult.Success -> result.value
            }

            // The same timestamp goes into both the stored row and the domain bookmark built from
            // it.
            val createdAtInMillis = System.currentTimeMillis()
            val dbCoreData = bookmarkMapper.coreToPersistence(
                mcId = mcId,
                createdAtInMillis = createdAtInMillis
            )
            val dbMetaData = bookmarkMapper.metaToPersistence(
                mcId = mcId,
                episodeData = podcast
            )

            try {
                withContext(ioDispatcher) {
                    // Core is written before meta; a failure on the meta upsert leaves the core
                    // row stored while the method returns false and the flow is not updated.
                    bookmarkCoreDao.upsert(dbCoreData)
                    bookmarkMetaDao.upsert(dbMetaData)
                }
            } catch (e: Exception) {
                log(
                    msg = "Failed to add bookmark",
                    throwable = e
                )
                return@runUncancellable false
            }

            val bookmark = bookmarkMapper.toDomain(
                dbCoreData = dbCoreData,
                dbMetaData = dbMetaData
            )
            // The list is only patched when it is already in the Success state; while Loading or
            // on error the change reaches the database but not bookmarksFlow.
            updateBookmarksList { bookmarks ->
                bookmarks.add(bookmark)
            }
            true
        }

    /**
     * Remove MyChannel podcast episode bookmark.
     *
     * @return `true` if removal successful, `false` on failure.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun remove(podcastId: String): Boolean = runUncancellable {
        val mcId = when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Failure -> {
                log(
                    msg = "Failed to remove bookmark",
                    throwable = result.e
                )
                return@runUncancellable false
            }

            is AmaliaResult.Success -> result.value
        }

        try {
            withContext(ioDispatcher) {
                // Only the core row is deleted here; nothing in this method removes the meta row.
                bookmarkCoreDao.delete(mcId)
            }
        } catch (e: Exception) {
            log(
                msg = "Failed to remove bookmark",
                throwable = e
            )
            return@runUncancellable false
        }
        // Entries are matched on mcId against the resolved mcId used for the delete.
        updateBookmarksList { bookmarks ->
            bookmarks.removeAll { bookmark -> bookmark.mcId == mcId }
        }
        true
    }

    /*
     * Internal functions.
     */

    @Suppress("TooGenericExceptionCaught")
    private suspend fun isSavedMcId(mcId: String): Boolean? {
        return try {
            withContext(ioDispatcher) {
                // A missing row means not bookmarked; any exception from the lookup yields null
                // instead.
                bookmarkCoreDao.getWithId(mcId) != null
            }
        } catch (e: Exception) {
            log(
                msg = "Failed to check if MC id saved: $mcId",
                throwable = e
            )
            null
        }
    }

    private fun updateBookmarksList(block: (MutableList<MCDPGPodcastBookmark>) -> Unit) {
        val currentSuccessState =
            bookmarksFlowMutable.value as? MCDPGPodcastBookmarkListState.Success ?: return
        val updatedList = currentSuccessState.value
            .toMutableList()
        block(updatedList)
        bookmarksFlowMutable.value = MCDPGPodcastBookmarkListState.Success(updatedList)
    }

    /**
     * Run function uncancellable and therefore persistable.
     */
    private suspend fun <T> runUncancellable(
        block: suspend () -> T
    ): T = GlobalScope.async { block() }.await()
}
