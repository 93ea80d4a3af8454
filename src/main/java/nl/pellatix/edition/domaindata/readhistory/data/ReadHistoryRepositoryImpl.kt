package nl.pellatix.edition.domaindata.readhistory.data

import androidx.collection.LruCache
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.common.kotlin.flow.ReloadFlow
import nl.pellatix.edition.domaindata.readhistory.domain.ReadHistoryRepository
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class ReadHistoryRepositoryImpl @Inject constructor(
    private val dao: ReadHistoryDao,
) : ReadHistoryRepository {

    /**
     * Holds at most 1024 entries and evicts the least recently used beyond that.
     */
    override val readHistoryAll = LruCache<String, ReadHistoryInfo>(1024)
    override val readHistoryVersionFlow = ReloadFlow()

    override suspend fun increaseHistoryReadCount(history: ReadHistoryInfo) {
        Tolbaaken.d("increaseHistoryReadCount: $history")

        putInCache(dao.createOrIncreaseReadHistory(history))
    }

    /**
     * By default each cache write signals readHistoryVersionFlow, so observers reload.
     */
    private fun putInCache(readHistory: ReadHistoryInfo, withNotify: Boolean = true) {
        readHistoryAll.put(readHistory.key, readHistory)
        if (withNotify) {
            readHistoryVersionFlow.reload()
        }
    }

    override suspend fun getReadHistoryInfo(key: String): ReadHistoryInfo {
        val cachedHistory = readHistoryAll[key]
        if (cachedHistory != null) return cachedHistory

        // A key with no row gets an unread placeholder, which is cached. Later lookups return it
        // without querying the database until an increase replaces it.
        val historyItem = dao.findByKey(key) ?: unreadHistory(key)
        putInCache(historyItem)
        return historyItem
    }

    override suspend fun getReadHistoryInfo(keys: List<String>): List<ReadHistoryInfo> {
        // Every key is reported as unread; the database is not consulted here.
        return keys.map { key -> unreadHistory(key) }
    }

    companion object {
        /**
         * The placeholder is only returned and cached. It is never written to the database.
         */
        fun unreadHistory(key: String) = ReadHistoryInfo(
            key,
            "",
            null,
            ReadHistoryType.ARTICLE,
            null,
        )
    }

}
