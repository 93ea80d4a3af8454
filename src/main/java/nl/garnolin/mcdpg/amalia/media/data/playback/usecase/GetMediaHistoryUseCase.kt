package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class GetMediaHistoryUseCase(
    private val historyRepo: PlayerHistoryRepository,
) {
    suspend operator fun invoke(): AmaliaResult<List<HistoryEntity>> = try {
        // Sorting on a Boolean puts true first when descending, so finished or resumable entries
        // lead. The sort is stable, so repository order holds within each group.
        val entries = historyRepo.getHistory()
            .map { entry ->
                entry to (historyRepo.hasBeenCompleted(entry.key) || historyRepo.getSavedProgressPosition(entry.key) > 0)
            }
            .sortedByDescending { (_, finishedOrResumable) -> finishedOrResumable }
            .map { (entry, _) -> entry }
        AmaliaResult.Success(entries)
    } catch (exception: Exception) {
        AmaliaResult.Failure(exception)
    }
}
