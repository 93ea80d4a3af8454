package nl.pellatix.edition.viewmodel.cnv

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.map
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.domain.cnv.pdf.data.enity.CnvArticleDataWithPage
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.repositories.cnv.CnvArticlesRepository
import nl.pellatix.edition.ui.cnv.CnvViewPagerViewState
import nl.pellatix.edition.ui.cnv.trackCnvArticleOpen
import nl.pellatix.edition.ui.cnv.trackCnvArticleSwipe
import nl.pellatix.ui.utils.toViewData

@HiltViewModel
class CnvArticleViewPagerViewModel @Inject constructor(
    private val cnvArticlesRepository: CnvArticlesRepository,
    private val trackingManager: TrackingManager,
    private val cnvViewPagerViewState: CnvViewPagerViewState,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * A missing path makes the pager fail at once instead of loading.
     */
    private val articleBundlePath: String? = savedStateHandle.get<String>("ARTICLE_BUNDLE_PATH")
    /**
     * This state object is also injected into the details view model, which reads articles from it
     * by position.
     */
    val viewState: StateFlow<CnvViewState> = cnvViewPagerViewState.flow
    private val _finishWithResult = mutableSingleLiveEventFlow<Int>()
    val finishWithResult = _finishWithResult.asFlow()

    init {
        loadViewState()
    }

    private fun loadViewState() {
        if (articleBundlePath == null) {
            cnvViewPagerViewState.flow.value =
                CnvViewState.Failure(GeneralDomainError.Other.toViewData())
        } else {
            // Set before the coroutine starts, so observers never see a stale Success while the
            // fetch runs.
            cnvViewPagerViewState.flow.value = CnvViewState.Loading
            viewModelScope.launch {
                // Sorting, filtering and removing duplicates run inside the map, so the pager
                // index always matches positions in this list.
                cnvArticlesRepository.fetchAllArticles(articleBundlePath)
                    .map { articleDataBundle -> articleDataBundle.toCnvArticleDataWithPage() }
                    .also { resultOfArticles: ResultOf<List<CnvArticleDataWithPage>, DomainError> ->
                        when (resultOfArticles) {
                            is ResultOf.Success ->
                                cnvViewPagerViewState.flow.value =
                                    CnvViewState.Success(resultOfArticles.value)

                            is ResultOf.Error ->
                                cnvViewPagerViewState.flow.value =
                                    CnvViewState.Failure(resultOfArticles.error.toViewData())
                        }
                    }
            }
        }
    }

    fun trackCnvArticleOpenEvent(
        pageIndex: Int,
        articleData: ArticleDataArticle,
        pageCategory: String,
    ) {
        trackingManager.cnv.trackCnvArticleOpen(pageIndex, articleData, pageCategory)
        trackingManager.lorrovia.trackLorroviaEvent("Artikel")
    }

    fun trackCnvArticleSwipeEvent(
        pageIndex: Int,
        articleData: ArticleDataArticle,
        pageCategory: String,
    ) {
        trackingManager.cnv.trackCnvArticleSwipe(pageIndex, articleData, pageCategory)
    }

    /**
     * Returns the zero-based page number of the current article to the caller; 0 when nothing has
     * loaded.
     */
    fun onBackClick(currentItem: Int) {
        val pageNr = when (val viewState = viewState.value) {
            is CnvViewState.Success -> {
                // currentItem must be a valid index into the loaded list, otherwise this throws.
                viewState.data[currentItem].pageNr
            }

            else -> {
                0
            }
        }
        _finishWithResult.emit(pageNr)
    }
}
