package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

class FeedbackRequestStateDataStore(
    private val cacheDataStore: AmaliaCacheDataStore,
) {
    private val key = intPreferencesKey("mcdpg_games_destination_feedback_request_state")

    /**
     * A missing key or an unknown stored int yields Idle instead of failing the flow.
     */
    val state: Flow<FeedbackRequestState> = cacheDataStore.data.map { preferences ->
        val nullableEntity = FeedbackRequestStateEntity.values().firstOrNull { entity ->
            entity.value == preferences[key]
        }

        nullableEntity?.toState() ?: FeedbackRequestState.Idle
    }

    suspend fun update(
        state: FeedbackRequestState
    ) {
        // Overwrites the single stored int, so only the latest state is kept.
        cacheDataStore.edit { preferences ->
            preferences[key] = state.toEntity().value
        }
    }

    /**
     * Exhaustive mapping: adding a state to either enum fails compilation here until both sides
     * match.
     */
    private fun FeedbackRequestStateEntity.toState() = when (this) {
        FeedbackRequestStateEntity.Idle -> FeedbackRequestState.Idle
        FeedbackRequestStateEntity.ShouldShow -> FeedbackRequestState.ShouldShow
        FeedbackRequestStateEntity.Shown -> FeedbackRequestState.Shown
    }

    private fun FeedbackRequestState.toEntity() = when (this) {
        FeedbackRequestState.Idle -> FeedbackRequestStateEntity.Idle
        FeedbackRequestState.ShouldShow -> FeedbackRequestStateEntity.ShouldShow
        FeedbackRequestState.Shown -> FeedbackRequestStateEntity.Shown
    }
}
