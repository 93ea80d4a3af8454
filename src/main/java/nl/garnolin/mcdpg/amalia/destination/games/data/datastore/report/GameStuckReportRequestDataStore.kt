package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

/**
 * Stores whether the user should still be asked to report a stuck game, kept in the shared cache
 * preferences store.
 */
class GameStuckReportRequestDataStore(private val cacheDataStore: AmaliaCacheDataStore) {
    private val key = booleanPreferencesKey("mcdpg_games_destination_game_stuck_report_request")

    /**
     * Defaults to true until a value is written, so a fresh install asks.
     */
    val shouldRequest: Flow<Boolean> = cacheDataStore
        .data
        .map { it[key] ?: true }

    suspend fun update(shouldRequest: Boolean) {
        cacheDataStore.edit { cacheDataStoreState -> cacheDataStoreState[key] = shouldRequest }
    }
}
