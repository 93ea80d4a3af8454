package nl.pellatix.readhistory.repository

import androidx.collection.LruCache
import kotlinx.coroutines.flow.Flow
import nl.pellatix.common.kotlin.flow.ReloadFlow
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType

/**
 * Fixed data for Compose previews, picked when LocalInspectionMode is true; holds no state and
 * never changes its version flow's source.
 */
internal class MockReadHistoryRepository : ReadHistoryRepository {
    override val readHistoryAll = LruCache<String, ReadHistoryInfo>(1024)
    override val readHistoryVersionFlow: Flow<Int> = ReloadFlow()

    override suspend fun getReadHistoryInfo(key: String): ReadHistoryInfo {
        return ReadHistoryInfo(
            key = "",
            title = "",
            imageUrl = null,
            historyType = ReadHistoryType.ARTICLE,
            publishedAt = null,
            readCount = 0,
        )
    }

    override suspend fun getReadHistoryInfo(keys: List<String>): List<ReadHistoryInfo> {
        // Only the first key is used, so an empty list throws NoSuchElementException.
        return listOf(getReadHistoryInfo(keys.first()))
    }

    /**
     * No-op, so read counts never change in previews.
     */
    override suspend fun increaseHistoryReadCount(history: ReadHistoryInfo) {}
}
