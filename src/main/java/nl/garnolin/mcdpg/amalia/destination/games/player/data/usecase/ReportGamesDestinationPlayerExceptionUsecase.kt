package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * Pairs each reported exception with the game web view's debug log, so the report shows the web
 * state at the moment of failure.
 */
internal class ReportGamesDestinationPlayerExceptionUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting
) {

    /**
     * Reports an exception to the reporter including the latest Webview debug data
     * @param throwable Exception to report
     */
    suspend fun reportException(throwable: Throwable) {
        // Fetched on every call rather than cached, so each report carries the latest debug data.
        val map = debugDataUsecase.getDebugLog()
        reporting.reportException(throwable, map)
    }
}
