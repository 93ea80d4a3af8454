package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * Pairs each logged event with the game web view's debug log, so events can be traced against the
 * web state.
 */
internal class ReportGamesDestinationPlayerLogEventUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting
) {

    /**
     * Log an event in the form of a string with the latest Webview debug data
     * @param eventName Name of the event to report
     */
    suspend fun reportEvent(eventName: String) {
        // Read fresh for each event; the suspend call finishes before the event is sent.
        val map = debugDataUsecase.getDebugLog()
        reporting.reportEvent(eventName, map)
    }
}
