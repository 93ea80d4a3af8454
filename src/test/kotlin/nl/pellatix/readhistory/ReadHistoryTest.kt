package nl.pellatix.readhistory

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import nl.pellatix.edition.domaindata.readhistory.data.ReadHistoryRepositoryImpl
import nl.pellatix.edition.domaindata.readhistory.di.ReadHistoryModule
import nl.pellatix.edition.domaindata.readhistory.domain.IncrementHistoryReadCountUseCase
import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType
import nl.pellatix.readhistory.ui.ReadHistoryState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadHistoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = ReadHistoryModule.provideReadHistoryDatabase(context)
    private val dao = ReadHistoryModule.provideReadHistoryDao(database)

    @After
    fun close() = database.close()

    private fun teaser(id: String, excluded: Boolean = false) = object : IReadHistory {
        override val readHistoryId = id
        override val excludeFromReadHistory = excluded
    }

    @Test
    fun openingAnArticleMarksItsTeaserReadAndTheCountIsKept() = runBlocking {
        val repository = ReadHistoryRepositoryImpl(dao)
        assertFalse(ReadHistoryState.getReadInfoState(repository.getReadHistoryInfo("k4m2q"), teaser("k4m2q"))!!.isRead())

        IncrementHistoryReadCountUseCase(repository)("k4m2q")
        val first = dao.findByKey("k4m2q")!!
        IncrementHistoryReadCountUseCase(repository)("k4m2q")

        val stored = dao.findByKey("k4m2q")!!
        assertEquals(2, stored.readCount)
        assertEquals(first.createdAt, stored.createdAt)
        // A new start reads the count back from the database.
        val reopened = ReadHistoryRepositoryImpl(dao).getReadHistoryInfo("k4m2q")
        assertEquals(2, reopened.readCount)
        assertTrue(ReadHistoryState.getReadInfoState(reopened, teaser("k4m2q"))!!.isRead())
        assertFalse(ReadHistoryState.getReadInfoState(reopened, teaser("k4m2q", excluded = true))!!.isRead())
    }

    @Test
    fun anArticlePublishedAgainAfterTheVisitIsUnreadAgain() = runBlocking {
        val visited = ReadHistoryInfo("a1", "Titel", null, ReadHistoryType.ARTICLE, "2030-01-01T10:00:00Z", readCount = -3)
        dao.insertReadHistory(visited)
        dao.createOrIncreaseReadHistory(visited)

        val stored = dao.findByKey("a1")!!
        // A negative stored count counts as none: the visit makes it one.
        assertEquals(1, stored.readCount)
        assertFalse(ReadHistoryState.getReadInfoState(stored, teaser("a1"))!!.isRead())
        assertTrue(ReadHistoryState.getReadInfoState(stored.copy(publishedAt = "2000-01-01T10:00:00Z"), teaser("a1"))!!.isRead())
    }
}
