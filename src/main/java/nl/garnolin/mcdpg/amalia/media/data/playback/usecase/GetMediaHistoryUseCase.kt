package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class GetMediaHistoryUseCase(
    private val historyRepo: PlayerHistoryRepository,
) {
    suspend fun invoke(): AmaliaResult<List<HistoryEntity>> = try {
        // Sorting on a Boolean puts true first when descending, so finished or resumable entries
        // lead. The sort is stable, so repository order holds within each group.
        val entries = historyRepo.getHistory()
            .sortedByDescending { entry ->
                entry.wasFinished || entry.resumableTimeSecs != null
            }
        AmaliaResult.Success(entries)
    } catch (exception: Exception) {
        AmaliaResult.Failure(exception)
    }
}
