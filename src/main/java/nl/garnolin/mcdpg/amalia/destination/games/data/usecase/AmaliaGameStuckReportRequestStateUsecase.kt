package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore

public class AmaliaGameStuckReportRequestStateUsecase(
    private val dataStore: GameStuckReportRequestDataStore
) {
    public val shouldRequest: Flow<Boolean> = dataStore.shouldRequest

    /**
     * Writes false so later collectors of shouldRequest stop asking for a stuck report.
     */
    public suspend fun markStopRequest() {
        dataStore.update(shouldRequest = false)
    }
}
