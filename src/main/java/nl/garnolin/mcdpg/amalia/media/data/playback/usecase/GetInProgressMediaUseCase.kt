/*
 * Narrows the DAO's newest-first history to entries the repository reports as not completed with a
 * saved position above zero, keeping that order.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository

/**
 * Gives the history items that were started but not completed, most recent first.
 */
internal class GetInProgressMediaUseCase(
    private val historyDao: HistoryDao,
    private val historyRepo: PlayerHistoryRepository,
) {
    /**
     * Makes up to two repository lookups per entry; an uncompleted entry at position 0 is dropped.
     */
    suspend operator fun invoke(): List<HistoryEntity> = historyDao.getAll().filter { entry ->
        !historyRepo.hasBeenCompleted(entry.key) && historyRepo.getSavedProgressPosition(entry.key) > 0
    }
}
