package nl.pellatix.edition.feature.newspaper

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.component.toolbar.mapper.ToolbarProfileActionMapper
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domain.data.newspaper.domain.useCase.GetNewspaperPdfUriUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase

@HiltViewModel
internal class NewspaperViewModel @Inject constructor(
    val toolbarProfileActionMapper: ToolbarProfileActionMapper,
    isLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    savedStateHandle: SavedStateHandle,
    getPdfUrlUseCase: GetNewspaperPdfUriUseCase,
) : ViewModel() {
    /**
     * A missing "NEWSPAPER_ID" argument throws IllegalStateException while the view model is being
     * built, so the screen fails fast instead of loading nothing.
     */
    private val newspaperId: String = checkNotNull(
        savedStateHandle.get<String>("NEWSPAPER_ID")
    ) { "Required newspaper ID not found" }

    private val _viewState =
        MutableStateFlow<NewspaperViewState>(NewspaperViewState.Loading)
    val viewState: StateFlow<NewspaperViewState> = _viewState.asStateFlow()

    /**
     * Maps every login-state emission to a profile action, so the toolbar follows sign-in and
     * sign-out.
     */
    val toolbarProfile: Flow<ToolbarViewData.ToolbarAction.Profile> = isLoggedInStateUseCase().map { isLoggedIn ->
        toolbarProfileActionMapper(isLoggedIn)
    }

    /**
     * Read once at construction; with no "NEWSPAPER_TITLE" argument the toolbar shows no title.
     */
    val toolbarTitle: ToolbarViewData.Content =
        savedStateHandle.get<String>("NEWSPAPER_TITLE")
            ?.let { ToolbarViewData.Content.Title(it) } ?: ToolbarViewData.Content.None

    init {
        viewModelScope.launch {
            // Runs once per view model instance; the state only ever moves from Loading to Success
            // or Error, so a retry needs a new instance.
            when (val result = getPdfUrlUseCase(newspaperId)) {
                is ResultOf.Success -> _viewState.emit(NewspaperViewState.Success(result.value))
                is ResultOf.Error -> _viewState.emit(NewspaperViewState.Error(result.error.toString()))
            }
        }
    }
}
