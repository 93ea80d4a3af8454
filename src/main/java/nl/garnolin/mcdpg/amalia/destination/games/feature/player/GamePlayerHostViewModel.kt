package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

public class GamePlayerHostViewModel : ViewModel() {
    public var viewState: GamePlayerHostViewState by mutableStateOf(
        GamePlayerHostViewState()
    )
        private set

    public fun onErrorConsumed(error: AmaliaGamesDestinationPlayerResult.Error) {
        // Compares with the current error, so a late callback for an earlier error cannot clear a
        // newer one.
        if (viewState.error == error) {
            viewState = viewState.copy(error = null)
        }
    }

    public fun onResultReceived(result: AmaliaGamesDestinationPlayerResult) {
        // Success leaves the state unchanged; an error replaces any previous one.
        when (result) {
            is AmaliaGamesDestinationPlayerResult.Success -> return
            is AmaliaGamesDestinationPlayerResult.Error -> viewState =
                viewState.copy(error = result)
        }
    }
}
