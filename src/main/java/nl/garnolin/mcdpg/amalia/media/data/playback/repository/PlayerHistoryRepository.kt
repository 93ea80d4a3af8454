package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

@Suppress("unused")
public class PlayerHistoryRepository(
    private val historyPositionDao: HistoryPositionDao,
    private val historyDao: HistoryDao,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Shared across all keys, so a position saved for one item can suppress a save for another
     * whose position is within 3 seconds of it.
     */
    private var lastProgress: Long = 0

    /**
     * For example, 30000 ms saved against a duration of 120000 ms gives 0.25f.
     */
    public suspend fun getSavedProgressFraction(key: String): Float {
        val duration = getDurationNonZero(key)
        val position = getSavedProgressPosition(key)
        return position.toFloat() / duration
    }

    public suspend fun getSavedProgressPosition(key: String): Long = getPositionEntity(key)?.currentProgressMillis ?: 0

    public suspend fun getDuration(key: String): Long = getPositionEntity(key)?.totalDurationMillis ?: 0

    public suspend fun getDurationOrNull(key: String): Long? = getPositionEntity(key)?.totalDurationMillis

    public suspend fun hasBeenCompleted(key: String): Boolean = getPositionEntity(key)?.hasBeenCompleted ?: false

    public suspend fun getHistory(): List<HistoryEntity> =
        withContext(ioDispatcher) { historyDao.getAll() }

    public suspend fun setProgress(key: String, position: Long, duration: Long) {
        // Skip persisting when the position moved less than 3 seconds since the last save
        if (abs(lastProgress - position) < 3000L) {
            return
        }
        // Updated before the writes, which may still be skipped when no history entity exists for
        // the key.
        lastProgress = position
        // Each setter upserts separately, so the position and duration are two writes rather than
        // one atomic update.
        setProgressPosition(key, position)
        setDuration(key, duration)
    }

    public suspend fun resetProgress(key: String) {
        setProgressPosition(key, 0)
    }

    public suspend fun markHasBeenCompleted(key: String) {
        setHasBeenCompleted(key, true)
    }

    /**
     * The history row is written first so that the later setters, which require it, can persist
     * progress for this key.
     */
    public suspend fun addItem(entry: HistoryEntity) {
        historyDao.upsert(entry)

        // Only add new entry if not already present
        if (getPositionEntity(entry.key) != null) return

        // A fresh position starts not completed, with zero progress and zero duration.
        createHistoryPositionEntity(entry.key)
            .also { historyPositionDao.upsert(it) }
    }

    private suspend fun setHasBeenCompleted(key: String, hasBeenCompleted: Boolean) =
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                getOrCreatePositionEntity(key)
                    .copy(hasBeenCompleted = hasBeenCompleted)
                    .also { historyPositionDao.upsert(it) }
            }
        }

    private suspend fun setProgressPosition(key: String, position: Long) =
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                getOrCreatePositionEntity(key)
                    .copy(currentProgressMillis = position)
                    .also { historyPositionDao.upsert(it) }
            }
        }

    private suspend fun setDuration(key: String, duration: Long) =
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                getOrCreatePositionEntity(key)
                    .copy(totalDurationMillis = duration)
                    .also { historyPositionDao.upsert(it) }
            }
        }

    private fun createHistoryPositionEntity(key: String): HistoryPositionEntity =
        HistoryPositionEntity(key, false, 0, 0)

    private suspend fun getOrCreatePositionEntity(key: String): HistoryPositionEntity =
        getPositionEntity(key) ?: createHistoryPositionEntity(key)

    private suspend fun getPositionEntity(key: String): HistoryPositionEntity? =
        withContext(ioDispatcher) { historyPositionDao.get(key) }

    /**
     * Falls back to 1 for a missing or non-positive duration, so the fraction never divides by
     * zero; with no saved entity the result is 0 / 1 = 0f.
     */
    private suspend fun getDurationNonZero(key: String): Long = getDuration(key).takeIf { it > 0 } ?: 1

    /**
     * All progress writes depend on a history row being present; without one they are logged and
     * dropped instead of creating an orphaned position row.
     */
    private suspend fun ifHistoryEntityExists(key: String, block: suspend () -> Unit) {
        if (!historyDao.containsHistoryEntity(key)) {
            log("HistoryEntity for $key not yet persisted, aborting progress persistence")
            return
        }
        block()
    }

    private companion object
}
