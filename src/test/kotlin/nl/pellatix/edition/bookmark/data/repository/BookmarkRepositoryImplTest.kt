/*
 * Tests BookmarkRepositoryImpl against a fake API whose online flag decides whether calls fail.
 * Pending bookmark changes are kept by FailedBookmarksDataSource in shared preferences. A change
 * that cannot be sent is expected to be queued, to count as bookmarked and to survive a new
 * repository instance on the same preferences. The next list load is expected to send the queue,
 * empty it and return the server's list.
 */
package nl.pellatix.edition.bookmark.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import kotlinx.coroutines.runBlocking
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.bookmark.data.datasource.FailedBookmarksDataSource
import nl.pellatix.edition.bookmark.data.datasource.remote.BookmarkApi
import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkListDTO
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserItemDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkRepositoryImplTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("bookmark_preferences", Context.MODE_PRIVATE)
    /**
     * Every data source here uses the same preferences file, so a second data source reads what
     * the first one wrote.
     */
    private val failed = FailedBookmarksDataSource(prefs)
    private val api = FakeBookmarkApi()
    private val repository = BookmarkRepositoryImpl(api, failed)

    @Test
    fun savedArticlesListComesFromTheServerAndResendsPendingChanges() = runBlocking {
        api.online = false
        // This fails because the API is offline, and the change is expected to land in the failed
        // queue.
        repository.updateBookmark("abc", true)
        api.online = true

        val result = repository.getBookmarksList(startPosition = 0)

        val list = (result as ResultOf.Success).value
        assertEquals(listOf("s1"), list.listTeasers.map { it.shortId })
        // Query values are strings, so start position 0 is sent as "0".
        assertEquals("0", api.lastQuery["startPosition"])
        // The last batch sent is the queued change, resent during the list load; sent also holds
        // the earlier failed attempt.
        assertEquals(listOf("abc"), api.sent.last().bookmarkEvents.map { it.contentId })
        assertTrue(failed.get().isEmpty())
        assertTrue(repository.isBookmarked("abc"))
    }

    @Test
    fun aChangeThatCannotBeSentStaysQueuedAcrossInstances() = runBlocking {
        api.online = false
        repository.updateBookmark("abc", true)

        // A fresh repository over a fresh data source shares only the preferences, so whatever it
        // knows about abc must come from them.
        val restarted = BookmarkRepositoryImpl(api, FailedBookmarksDataSource(prefs))

        assertTrue(restarted.isBookmarked("abc"))
        assertFalse(restarted.isBookmarked("other"))
    }

    @Test
    fun aListErrorBecomesADomainError() = runBlocking {
        api.online = false
        assertTrue(repository.getBookmarksList(0) is ResultOf.Error)
    }

    private class FakeBookmarkApi : BookmarkApi {
        var online = true
        val sent = mutableListOf<BookmarkListDTO>()
        var lastQuery: Map<String, String> = emptyMap()

        /**
         * The query is stored before the offline check, so lastQuery shows what was asked even
         * when the call fails.
         */
        override suspend fun getBookmarksList(queryMap: Map<String, String>): Result<ListTeaserDto> {
            lastQuery = queryMap
            if (!online) return Result.failure(IOException("offline"))
            val item = ListTeaserItemDto(
                externalUrl = null, image = null, label = null, publishedAt = null,
                shortId = "s1", subLabel = null, title = "Saved",
            )
            return Result.success(ListTeaserDto(listTeasers = listOf(item)))
        }

        override suspend fun updateBookmarks(bookmarks: BookmarkListDTO): Result<BookmarkListDTO> {
            // Every batch is recorded before the online check, including failed ones.
            sent += bookmarks
            return if (online) Result.success(bookmarks) else Result.failure(IOException("offline"))
        }
    }
}
