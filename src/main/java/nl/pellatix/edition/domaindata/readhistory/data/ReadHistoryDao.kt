package nl.pellatix.edition.domaindata.readhistory.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import nl.pellatix.edition.domaindata.readhistory.model.ReadHistoryInfo

@Dao
internal abstract class ReadHistoryDao {

    /**
     * Read and write run in one transaction, so two increments for the same key cannot both read
     * the old count and lose one.
     */
    @Transaction
    open suspend fun createOrIncreaseReadHistory(readHistory: ReadHistoryInfo): ReadHistoryInfo {
        val timestamp = System.currentTimeMillis()
        val originalHistory = findByKey(readHistory.key)
        // A missing row or a negative stored count counts as zero, so the first read stores 1.
        val readCount = (originalHistory?.readCount ?: 0).coerceAtLeast(0)

        // createdAt keeps the first read's time; updatedAt is always the current call's time.
        val newReadHistory = readHistory.copy(
            readCount = readCount + 1,
            createdAt = originalHistory?.createdAt ?: timestamp,
            updatedAt = timestamp,
        )
        // REPLACE overwrites the existing row that has the same key.
        insertReadHistory(newReadHistory)
        return newReadHistory
    }

    @Query("SELECT * FROM ReadHistoryInfo WHERE `key` = :key LIMIT 1")
    abstract suspend fun findByKey(key: String): ReadHistoryInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertReadHistory(readHistory: ReadHistoryInfo)

}
