package nl.pellatix.edition.temptation.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.model.PayWallContentType

@HiltViewModel
internal class PayWallViewModel @Inject constructor(
    private val delegate: PayWallContentDelegate,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel(),
    PayWallContentDelegate by delegate {

    /**
     * Resolved once at construction; a missing content type throws here, so the screen cannot
     * start without navigation supplying it.
     */
    private val configuration =
        savedStateHandle.get<PayWallContentType>(PAYWALL_CONTENT_TYPE)
            ?.toConfiguration()
            ?: error("Required $PAYWALL_CONTENT_TYPE missing")

    /**
     * Starts as Loading so collectors see a state before the first login emission triggers a
     * fetch.
     */
    private val _viewState = MutableStateFlow<PayWallViewState>(PayWallViewState.Loading)
    val viewState = _viewState.asStateFlow()

    init {
        // Re-verify the paywall whenever the login state changes.
        launch {
            // Each login state emission, including the first, starts a new fetch, so the paywall
            // reflects the current login.
            observeIsLoggedInStateUseCase().collect {
                verifyPayWall()
            }
        }
    }

    private fun verifyPayWall() {
        launch {
            // Loading is emitted before every fetch, so a re-verify after a login change shows
            // loading again instead of the stale result.
            _viewState.emit(PayWallViewState.Loading)
            _viewState.emit(
                delegate.getPayWallState(configuration).toViewState()
            )
        }
    }

    companion object {
        private const val PAYWALL_CONTENT_TYPE = "paywall_content_type"
    }
}
