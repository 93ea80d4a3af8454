package nl.pellatix.edition.overview.presentation.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.mapper.ToolbarProfileActionMapper
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.overview.domain.GetOverviewPageUseCase
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.ui.icon.DpgIcons
import nl.pellatix.ui.utils.toViewData

@HiltViewModel
internal class OverviewViewModel @Inject constructor(
    private val getOverviewPageUseCase: GetOverviewPageUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val toolbarProfileActionMapper: ToolbarProfileActionMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Reads the "urlPath" argument; the error message mentions 'slug' even though the key looked
     * up is "urlPath". Absence throws during construction.
     */
    private val urlPath: String = savedStateHandle.get<String>("urlPath") ?: error("Required argument 'slug' missing")

    private val _viewState = MutableStateFlow<OverviewViewState>(OverviewViewState.Loading)
    val viewState: StateFlow<OverviewViewState> = _viewState.asStateFlow()

    /**
     * Built once at construction, so the profile action reflects login state only at that moment
     * and does not update afterwards.
     */
    private val _toolbarViewState = MutableStateFlow<ToolbarViewState>(overviewToolbar())
    val toolbarViewState: StateFlow<ToolbarViewState> = _toolbarViewState.asStateFlow()

    init {
        // Loading is already the initial state, so the first fetch does not emit it again.
        launch { fetchOverviewPage() }
    }

    fun onRetryClick() {
        launch {
            // Resets to Loading before refetching so the UI leaves the Error state while the
            // request is in flight.
            _viewState.emit(OverviewViewState.Loading)
            fetchOverviewPage()
        }
    }

    private suspend fun fetchOverviewPage() {
        val result = getOverviewPageUseCase(urlPath)

        if (result is ResultOf.Success) {
            val overviewViewData = OverviewViewData(
                text = RawString("ID: ${result.value.id} - TYPE ${result.value.type}")
            )

            _viewState.emit(OverviewViewState.Success(viewData = overviewViewData))
        }

        // Any result that is neither Success nor Error leaves the state unchanged, e.g. stuck on
        // Loading.
        if (result is ResultOf.Error) {
            _viewState.emit(OverviewViewState.Error(errorViewData = result.error.toViewData()))
        }
    }

    private fun overviewToolbar() = ToolbarViewState.Content(
        content = ToolbarViewData(
            navigationButton = ToolbarViewData.ToolbarNavigation.Back,
            content = ToolbarViewData.Content.Image(
                drawableRes = DpgIcons.logo.logoLargeDrawableAlt
            ),
            actions = ToolbarViewData.Actions.Icons(
                actionButtons = listOf(
                    toolbarProfileActionMapper(
                        isLoggedIn = isLoggedInUseCase()
                    )
                )
            )
        )
    )
}
