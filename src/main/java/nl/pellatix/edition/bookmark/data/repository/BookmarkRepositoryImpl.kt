package nl.pellatix.edition.bookmark.data.repository

import java.time.ZonedDateTime
import javax.inject.Inject
import javax.inject.Singleton
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.bookmark.data.datasource.FailedBookmarksDataSource
import nl.pellatix.edition.bookmark.data.datasource.remote.BookmarkApi
import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkItemDTO
import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkListDTO
import nl.pellatix.edition.bookmark.data.datasource.store.MemoryBookmarkStore
import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import nl.pellatix.edition.teasers.data.toModel
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

@Singleton
internal class BookmarkRepositoryImpl @Inject constructor(
    private val bookmarkApi: BookmarkApi,
    private val failedBookmarks: FailedBookmarksDataSource,
) : BookmarkRepository {

    private val memoryBookmarkStore = MemoryBookmarkStore()

    /**
     * Memory wins; a queued failed change counts only when memory has no entry, and unknown ids
     * count as not bookmarked.
     */
    override fun isBookmarked(contentId: String): Boolean =
        memoryBookmarkStore.get(contentId)?.bookmarked ?: run {
            failedBookmarks.get(contentId)?.bookmarked ?: false
        }

    override suspend fun getBookmarksList(startPosition: Int): ResultOf<ListTeaser, DomainError> =
        bookmarkApi.getBookmarksList(
            mutableMapOf("startPosition" to startPosition.toString())
        )
            .also {
                // Runs after the list request returns, whether or not it succeeded.
                syncBookmarks()
            }
            .map {
                it.toModel(
                    trackingData =
                        TrackingData(
                            null,
                            1,
                            1,
                        )
                )
            }
            .toResultOf()
            .mapError(::generateGeneralDomainError)

    override suspend fun updateBookmark(contentId: String, bookmark: Boolean) {
        BookmarkItemDTO(
            contentId = contentId,
            changedOn = ZonedDateTime.now(),
            bookmarked = bookmark,
        ).also {
            // Stored locally first so isBookmarked reflects the change even if the upload fails.
            memoryBookmarkStore.add(it)
            updateBookmarkRemote(it)
        }
    }

    @Suppress("SwallowedException")
    internal suspend fun updateBookmarkRemote(bookmarkItemDTO: BookmarkItemDTO? = null) {
        (failedBookmarks.get() + bookmarkItemDTO).filterNotNull().apply {
            bookmarkApi.updateBookmarks(BookmarkListDTO(this))
                .fold(
                    onSuccess = { bookmarkListDTO ->
                        failedBookmarks.clear()
                        memoryBookmarkStore.replaceAll(bookmarkListDTO.bookmarkEvents)
                    },
                    onFailure = {
                        failedBookmarks.add(this)
                    }
                )
        }
    }

    /**
     * Passes no new item, so it only resends queued failures and refreshes memory.
     */
    private suspend fun syncBookmarks() {
        updateBookmarkRemote()
    }

    companion object
}
