package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer

/**
 * Loads the touch point for one position once, at construction. Until that load finishes, the view
 * state holds DynamicTouchPoint.Empty.
 */
internal class DynamicTouchPointViewModel(
    position: String,
    private val getDynamicTouchPointByPosition: AmaliaGetDynamicTouchPointByPositionUsecase,
    private val tracking: GamesDynamicTouchPointInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val touchPointPosition = DynamicTouchPointPosition(position)
    /**
     * Held in Compose state so that readers of viewState recompose when the loaded touch point
     * replaces Empty.
     */
    private val viewStateHolder = mutableStateOf(
        DynamicTouchPointViewState(
            touchPoint = DynamicTouchPoint.Empty
        )
    )

    private fun setViewState(state: DynamicTouchPointViewState) {
        viewStateHolder.value = state
    }

    val viewState
        get() = viewStateHolder.value

    init {
        loadDynamicTouchPoint()
    }

    private fun loadDynamicTouchPoint() {
        // Launched in viewModelScope, so clearing the ViewModel cancels the load and no state
        // write follows.
        viewModelScope.launch(mainDispatcher) {

            // The use case runs on ioDispatcher. The result is written back on mainDispatcher, so
            // the state change happens on the main dispatcher.
            val loadedTouchPoint = withContext(ioDispatcher) {
                getDynamicTouchPointByPosition(touchPointPosition)
            }

            // Copies the current state so that only touchPoint changes.
            setViewState(viewState.copy(touchPoint = loadedTouchPoint))
        }
    }
}
