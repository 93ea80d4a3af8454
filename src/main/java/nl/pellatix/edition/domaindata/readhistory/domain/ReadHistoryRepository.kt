package nl.pellatix.edition.domaindata.readhistory.domain

import androidx.collection.LruCache
import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo

interface ReadHistoryRepository {
    suspend fun getReadHistoryInfo(keys: List<String>): List<ReadHistoryInfo>
    /**
     * Returns a non-null record, so a caller can pass it straight to increaseHistoryReadCount.
     */
    suspend fun getReadHistoryInfo(key: String): ReadHistoryInfo
    suspend fun increaseHistoryReadCount(history: ReadHistoryInfo)

    val readHistoryVersionFlow: Flow<Int>
    /**
     * Keyed by the same string as ReadHistoryInfo.key.
     */
    val readHistoryAll: LruCache<String, ReadHistoryInfo>
}
