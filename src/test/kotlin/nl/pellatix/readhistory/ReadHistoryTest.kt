/*
 * Checks read history against the database built by ReadHistoryModule and the Compose state that
 * marks teasers read. Visits go through the increment use case and the DAO.
 * ReadHistoryState.getReadInfoState combines a stored record with a teaser to decide isRead.
 * rememberReadHistoryState is run inside an activity to check that it follows a teaser that
 * changes.
 */
package nl.pellatix.readhistory

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.collection.LruCache
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import nl.pellatix.edition.domaindata.readhistory.data.ReadHistoryRepositoryImpl
import nl.pellatix.edition.domaindata.readhistory.di.ReadHistoryModule
import nl.pellatix.edition.domaindata.readhistory.domain.IncrementHistoryReadCountUseCase
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository
import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType
import nl.pellatix.readhistory.ui.ReadHistoryState
import nl.pellatix.readhistory.ui.rememberReadHistoryState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each test instance opens its own database, which close() shuts after the test.
     */
    private val database = ReadHistoryModule.provideReadHistoryDatabase(context)
    private val dao = ReadHistoryModule.provideReadHistoryDao(database)

    @After
    fun close() = database.close()

    /**
     * The id and the exclusion flag are all a read-state check takes from the teaser.
     */
    private fun teaser(id: String, excluded: Boolean = false) = object : IReadHistory {
        override val readHistoryId = id
        override val excludeFromReadHistory = excluded
    }

    @Test
    fun openingAnArticleMarksItsTeaserReadAndTheCountIsKept() = runBlocking {
        val repository = ReadHistoryRepositoryImpl(dao)
        // Before any visit, the key has no read count, so its teaser is not read.
        assertFalse(ReadHistoryState.getReadInfoState(repository.getReadHistoryInfo("k4m2q"), teaser("k4m2q"))!!.isRead())

        IncrementHistoryReadCountUseCase(repository)("k4m2q")
        // The record after the first visit is kept so the second visit's createdAt can be compared
        // with it.
        val first = dao.findByKey("k4m2q")!!
        IncrementHistoryReadCountUseCase(repository)("k4m2q")

        val stored = dao.findByKey("k4m2q")!!
        assertEquals(2, stored.readCount)
        // The second visit only raises the count; the creation time stays the same.
        assertEquals(first.createdAt, stored.createdAt)
        // A new start reads the count back from the database.
        val reopened = ReadHistoryRepositoryImpl(dao).getReadHistoryInfo("k4m2q")
        assertEquals(2, reopened.readCount)
        assertTrue(ReadHistoryState.getReadInfoState(reopened, teaser("k4m2q"))!!.isRead())
        // Exclusion wins: even with a count of 2, an excluded teaser is never shown as read.
        assertFalse(ReadHistoryState.getReadInfoState(reopened, teaser("k4m2q", excluded = true))!!.isRead())
    }

    @Test
    fun anArticlePublishedAgainAfterTheVisitIsUnreadAgain() = runBlocking {
        // The record is inserted with a negative count and a publication time in 2030.
        val visited = ReadHistoryInfo("a1", "Titel", null, ReadHistoryType.ARTICLE, "2030-01-01T10:00:00Z", readCount = -3)
        dao.insertReadHistory(visited)
        dao.createOrIncreaseReadHistory(visited)

        val stored = dao.findByKey("a1")!!
        // A negative stored count counts as none: the visit makes it one.
        assertEquals(1, stored.readCount)
        // Publication in 2030 falls after the visit, so the record counts as unread. The same
        // record published in 2000 counts as read.
        assertFalse(ReadHistoryState.getReadInfoState(stored, teaser("a1"))!!.isRead())
        assertTrue(ReadHistoryState.getReadInfoState(stored.copy(publishedAt = "2000-01-01T10:00:00Z"), teaser("a1"))!!.isRead())
    }

    @Test
    fun aTeaserShowingAnotherArticleShowsThatArticlesReadState() {
        val read = ReadHistoryInfo("a1", "Gelezen", null, ReadHistoryType.ARTICLE, null, readCount = 1)
        // The in-memory repository holds only a1. Any other key gets a fresh record with its
        // default read count.
        val repository = object : ReadHistoryRepository {
            override val readHistoryAll = LruCache<String, ReadHistoryInfo>(8).apply { put("a1", read) }
            override val readHistoryVersionFlow = MutableStateFlow(0)
            override suspend fun getReadHistoryInfo(key: String) =
                readHistoryAll[key] ?: ReadHistoryInfo(key, "", null, ReadHistoryType.ARTICLE, null)
            override suspend fun getReadHistoryInfo(keys: List<String>) = keys.map { getReadHistoryInfo(it) }
            override suspend fun increaseHistoryReadCount(history: ReadHistoryInfo) = Unit
        }
        // setup() takes the activity to resumed, so setContent composes at once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // shownTeaser is Compose state, so assigning it recomposes the content with the new
        // teaser.
        var shownTeaser by mutableStateOf(teaser("a1"))
        var shown: ReadHistoryState? = null
        // shown captures the state value from the latest composition.
        activity.setContent { shown = rememberReadHistoryState(shownTeaser, repository).value }
        compose.waitForIdle()
        assertTrue(shown!!.isRead())

        // The same place in a list now shows an article that was never opened.
        shownTeaser = teaser("b2")
        // This lets recomposition and the lookup for b2 finish before the assert.
        compose.waitForIdle()
        // The key must switch to b2; the remembered state must not keep a1's read flag.
        assertEquals("b2" to false, shown?.let { it.key to it.isRead() })
    }
}
