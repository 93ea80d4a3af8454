package nl.pellatix.edition.viewmodel.cnv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.common.dateformatter.ArticleDateFormatter
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.repositories.cnv.CnvRepository
import nl.pellatix.edition.ui.cnv.CnvViewPagerViewState

import unnamed.trackNewFontScaleChangedEvent

@HiltViewModel
class CnvArticleDetailsViewModel @Inject constructor(
    private val cnvRepository: CnvRepository,
    private val articleDateFormatter: ArticleDateFormatter,
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val cnvViewPagerViewState: CnvViewPagerViewState,
    private val dpgBrand: DpgBrand,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Stays null until changeTextSizeScaleFactor runs; loading from preferences does not set it.
     */
    var textSizeScaleFactorIndex: Int? = null
        private set

    /**
     * Both arguments are required; a missing key throws IllegalStateException when the view model
     * is built.
     */
    private val cnvArticlePagePos: Int =
        checkNotNull(savedStateHandle.get<Int>(ARTICLE_PAGE_POS_KEY)) {
            "Article page position arg required"
        }
    private val publicationDate: Long = checkNotNull(savedStateHandle.get<Long>(ARTICLE_PUBLICATION_DATE_KEY)) {
        "Article publication date arg required"
    }

    /**
     * Read again from the shared pager state on every access, so it is null until that state holds
     * an article for this position.
     */
    val articleDataArticle: ArticleDataArticle?
        get() = cnvViewPagerViewState.articleByPage(cnvArticlePagePos)?.let { articleDataArticle ->
            when (dpgBrand) {
                DpgBrand.Trouw, DpgBrand.Parool, DpgBrand.DeMorgen, DpgBrand.Humo, DpgBrand.Libelle, DpgBrand.Margriet -> articleDataArticle
                // Only this brand shows the top title in upper case; a new brand value has to be
                // added to this when.
                DpgBrand.Volkskrant -> articleDataArticle.copy(topTitle = articleDataArticle.topTitle.uppercase())
            }
        }

    /**
     * Index 4 is the unscaled size, 1f; stored preferences and UI indexes must stay within 0..8.
     */
    val textSizeScaleFactors = floatArrayOf(.6f, .7f, .8f, .9f, 1f, 1.1f, 1.2f, 1.3f, 1.4f)

    val textSizeScaleLiveData = MutableLiveData<ViewState>()

    fun applyTextSizeScaleFactorFromPreferences() {
        // The stored index is used unchecked, so a value outside 0..8 throws
        // ArrayIndexOutOfBoundsException.
        val textSizeScaleFactorIndex = cnvRepository.getTextSizeScaleFactor()
        val textSizeScaleFactor = textSizeScaleFactors[textSizeScaleFactorIndex]

        textSizeScaleLiveData.value = ViewState.TextSizeScale(
            textSizeScaleFactorIndex = textSizeScaleFactorIndex,
            textSizeScaleFactor = textSizeScaleFactor
        )
    }

    fun changeTextSizeScaleFactor(textSizeScaleFactorIndex: Int) {
        // Saves the index before looking it up, so a bad index is already saved by the time the
        // lookup throws.
        this.textSizeScaleFactorIndex = textSizeScaleFactorIndex
        cnvRepository.setTextSizeScaleFactor(textSizeScaleFactorIndex)

        val textSizeScaleFactor = textSizeScaleFactors[textSizeScaleFactorIndex]

        textSizeScaleLiveData.value = ViewState.TextSizeScale(
            textSizeScaleFactorIndex = textSizeScaleFactorIndex,
            textSizeScaleFactor = textSizeScaleFactor
        )
    }

    fun trackNewFontScaleChangedEvent(textSizeScaleIndex: Int) {
        val newTextSizeFactor = textSizeScaleFactors[textSizeScaleIndex]
        analyticsDispatcher.trackNewFontScaleChangedEvent(
            fontScale = newTextSizeFactor
        )
    }

    sealed class ViewState {
        data class TextSizeScale(
            val textSizeScaleFactorIndex: Int,
            val textSizeScaleFactor: Float,
        ) : ViewState()
    }

    companion object {
        const val ARTICLE_PAGE_POS_KEY = "ARTICLE_PAGE_POS_KEY"
        const val ARTICLE_PUBLICATION_DATE_KEY = "ARTICLE_PUBLICATION_DATE_KEY"
    }
}
