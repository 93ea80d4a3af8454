package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

internal class ReportMapToBffUsecase(
    private val logsRepository: GamesLogsRepository,
    private val defaultLogDataProvider: AmaliaDefaultLogDataProvider,
) {
    suspend operator fun invoke(log: Map<String, String>) {
        // Sends a single-entry list; caller keys override the default log data on duplicates.
        logsRepository.postLogs(listOf(defaultLogDataProvider.getLog() + log))
    }
}
