package nl.pellatix.edition.feature.classic.paper

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.edition.component.toolbar.mapper.ToolbarOverviewActionMapper
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData
import nl.pellatix.edition.domain.data.classic.paper.domain.model.HitBox
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperPdfUriDataUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetClassicPaperPublicationDataUseCase
import nl.pellatix.edition.foundation.coroutines.launch

@HiltViewModel
class ClassicPaperViewModel @Inject constructor(
    private val toolbarOverviewActionMapper: ToolbarOverviewActionMapper,
    getClassicPaperPublicationData: GetClassicPaperPublicationDataUseCase,
    savedStateHandle: SavedStateHandle,
    getClassicPaperPdfUriDataUseCase: GetClassicPaperPdfUriDataUseCase
) : ViewModel() {


    /**
     * Fails at construction when the navigation argument is absent, so the screen cannot open
     * without a paper ID.
     */
    internal val classicPaperId = checkNotNull(savedStateHandle.get<String>("EXTRA_CLASSIC_PAPER_ID")) { "Required classic paper ID not found" }

    private val _viewState = MutableStateFlow<ClassicPaperViewState>(ClassicPaperViewState.Loading)
    val viewState: StateFlow<ClassicPaperViewState> = _viewState.asStateFlow()

    private val _toolbarOverviewButtonState =
        MutableStateFlow<ToolbarAction.Overview>(ToolbarAction.Overview.Unselected)
    internal val toolbarOverviewButtonState =
        _toolbarOverviewButtonState.asStateFlow()

    internal var publicationData: ClassicPaperPublicationData? = null

    /**
     * The PDF and the hit box data load in parallel; either may finish first, and taps before the
     * hit box data arrives find no article.
     */
    init {
        launch {
            getClassicPaperPdfUriDataUseCase(classicPaperId)
                .mapError {
                    _viewState.value =
                        ClassicPaperViewState.Error("File Not Found")
                }
                .map {
                    _viewState.value = ClassicPaperViewState.Success(it)
                }
        }

        launch {
            getClassicPaperPublicationData(classicPaperId)
                .map {
                    publicationData = it
                }.mapError {
                    // A failed load leaves hit box lookup disabled but does not change the view
                    // state, so the PDF still shows.
                    publicationData = null
                }
        }
    }

    fun toggleToolbarOverviewButtonState() {
        // Flips the current state: Selected becomes disabled, Unselected becomes enabled.
        with(toolbarOverviewButtonState.value) {
            setToolbarOverviewButtonEnabled(
                when (this) {
                    ToolbarAction.Overview.Selected -> false
                    ToolbarAction.Overview.Unselected -> true
                }
            )
        }
    }

    fun setToolbarOverviewButtonEnabled(isVisible: Boolean) {
        _toolbarOverviewButtonState.value = toolbarOverviewActionMapper(isVisible)

    }

    // Id of the first hit box layer on the given page that contains the point, if any
    internal fun getArticleId(page: Int, positionX: Float, positionY: Float): String? {
        // Layers and boxes are checked in list order, so where boxes overlap the earlier layer
        // wins.
        publicationData?.let { publicationData ->
            publicationData.pages?.getOrNull(page)?.let { paperPage ->
                paperPage.hitBoxLayers.forEach { hitBoxlayer ->
                    hitBoxlayer.hitBoxes.forEach { hitBox ->
                        if (hitBox.containsPoint(positionX = positionX, positionY = positionY)) {
                            return hitBoxlayer.id
                        }
                    }
                }
            }
        }
        return null
    }

    private fun HitBox.containsPoint(positionX: Float, positionY: Float): Boolean {
        // Edges count as inside: with x 10 and width 20, both 10 and 30 match.
        return positionX.between(x, x + width)
                && positionY.between(y, y + height)
    }

    private fun Float.between(start: Float, end: Float): Boolean {
        return this in start..end
    }
}
