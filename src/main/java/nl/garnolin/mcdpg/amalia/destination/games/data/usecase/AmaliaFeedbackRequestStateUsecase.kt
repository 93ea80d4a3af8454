package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState.Idle
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState.ShouldShow
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore

public class AmaliaFeedbackRequestStateUsecase(
    private val module: AmaliaDestinationGamesDataModule,
    private val dataStore: FeedbackRequestStateDataStore
) {
    // Reports Idle while feedback requests are disabled
    public val state: Flow<FeedbackRequestState> = dataStore.state
        .map { if (module.isFeedbackRequestEnabled) it else Idle }

    /**
     * The move to ShouldShow happens only from Idle, and the move to Shown only from ShouldShow,
     * so repeated or out-of-order calls do nothing.
     */
    public suspend fun markAsShouldShow() {
        updateWhenValid(initialState = Idle, updateState = ShouldShow)
    }

    public suspend fun markAsShown() {
        updateWhenValid(initialState = ShouldShow, updateState = FeedbackRequestState.Shown)
    }

    /**
     * Nothing is written while feedback requests are disabled.
     */
    private suspend fun updateWhenValid(initialState: FeedbackRequestState, updateState: FeedbackRequestState) {
        if (!isValid(initialState)) return
        dataStore.update(state = updateState)
    }

    /**
     * Only the first value of the stored state is compared; an empty flow gives null, which
     * matches no state, so nothing is written.
     */
    private suspend fun isValid(initialState: FeedbackRequestState): Boolean {
        if (!module.isFeedbackRequestEnabled) return false
        val currentState = dataStore.state.firstOrNull()
        return (currentState == initialState)
    }
}
