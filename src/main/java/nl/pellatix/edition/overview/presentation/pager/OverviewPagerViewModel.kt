package nl.pellatix.edition.overview.presentation.pager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.mapper.ToolbarProfileActionMapper
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.overview.domain.usecase.GetOverviewNavigationUseCase
import nl.pellatix.edition.overview.presentation.mapper.OverviewPagerViewDataMapper
import nl.pellatix.ui.icon.DpgIcons
import nl.pellatix.ui.utils.toViewData

@HiltViewModel
class OverviewPagerViewModel @Inject constructor(
    isLoggedInUseCase: IsLoggedInUseCase,
    private val getOverviewNavigationUseCase: GetOverviewNavigationUseCase,
    private val overviewPagerViewDataMapper: OverviewPagerViewDataMapper,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    private val toolbarProfileActionMapper: ToolbarProfileActionMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * urlPath is required; without it, building the ViewModel throws.
     */
    private val urlPath: String = savedStateHandle.get<String>("urlPath")
        ?: throw IllegalArgumentException("Required value was null.")
    /**
     * A null title makes overviewToolbar show the large logo instead.
     */
    private val title: String? = savedStateHandle.get<String>("title")

    /**
     * The toolbar starts from a one-off login check, so it has content before the login-change
     * flow emits anything.
     */
    private val _toolbarViewState =
        MutableStateFlow<ToolbarViewState>(overviewToolbar(isLoggedInUseCase()))
    val toolbarViewState: StateFlow<ToolbarViewState> = _toolbarViewState.asStateFlow()

    private val _viewState =
        MutableStateFlow<OverviewPagerState>(OverviewPagerState.Loading)
    val viewState: StateFlow<OverviewPagerState> = _viewState.asStateFlow()

    init {
        observeUserLoginState()
        fetchOverviewNavigation()
    }

    private fun fetchOverviewNavigation() {
        launch {
            // Each fetch, including a retry, first resets the view to Loading, so an earlier Error
            // is cleared while the request runs.
            _viewState.emit(OverviewPagerState.Loading)
            when (val result = getOverviewNavigationUseCase(urlPath)) {
                is ResultOf.Success -> {
                    val navigation = result.value
                    _viewState.emit(OverviewPagerState.Success(overviewPagerViewDataMapper.map(navigation)))
                    // The toolbar title switches to the fetched title only on success. On error it
                    // keeps the saved-state title or the logo.
                    updateToolbarTitle(navigation.title)
                }
                is ResultOf.Error -> _viewState.emit(OverviewPagerState.Error(result.error.toViewData()))
            }
        }
    }

    private fun observeUserLoginState() = launch {
        observeLoggedInStateChangeUseCase().collect {
            // This rebuilds the whole toolbar from the saved-state title or the logo, so it
            // replaces any title that updateToolbarTitle set after a fetch.
            _toolbarViewState.emit(overviewToolbar(it))
        }
    }

    fun onRetryClick() = fetchOverviewNavigation()

    internal fun overviewToolbar(isLoggedIn: Boolean) = ToolbarViewState.Content(
        ToolbarViewData(
            toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
            content = title?.let { ToolbarViewData.Content.Title(it) }
                ?: ToolbarViewData.Content.Image(DpgIcons.logo.logoLargeDrawableAlt),
            actions = ToolbarViewData.Actions.Icons(listOf(toolbarProfileActionMapper(isLoggedIn)))
        )
    )

    private fun updateToolbarTitle(title: String) {
        // Only the content slot changes; navigation and the profile action stay as they are. Any
        // state other than Content is left untouched.
        _toolbarViewState.update {
            when (it) {
                is ToolbarViewState.Content -> it.copy(
                    viewData = it.viewData.copy(
                        content = ToolbarViewData.Content.Title(title)
                    )
                )
                else -> it
            }
        }
    }
}
