package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import android.graphics.Bitmap

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

internal class ReportImageToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider,
) {
    suspend operator fun invoke(tag: String, image: Bitmap, log: Map<String, String>) {
        // The caller's log is added after the default log data, so caller keys win on duplicates.
        logsRepository.postImage(tag, image, defaultLogDataProvider.getLog() + log)
    }
}
