package nl.pellatix.edition.viewmodel.cnv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.pellatix.common.extensions.between
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.error
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsScope
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.cnv.CnvArticlesRepository
import nl.pellatix.edition.repositories.cnv.CnvPageRepository
import nl.pellatix.edition.repositories.cnv.CnvPagesRepository
import nl.pellatix.edition.viewmodel.ViewModelLiveData

@HiltViewModel
class CnvViewModel @Inject constructor(
    private val cnvPagesRepository: CnvPagesRepository,
    private val cnvPageRepository: CnvPageRepository,
    private val analyticsStateRepository: AnalyticsStateRepository,
    private val cnvArticlesRepository: CnvArticlesRepository,
    private var trackingManager: TrackingManager,
    private val coco: CoroutineContext,
) : ViewModel() {

    private var articleClickListener: ArticleClickListener? = null
    private var jobLoadCnvPage: Job? = null
    private var selectedPage: Int = 0

    private val _cnvLiveData = MutableLiveData<CnvViewData>()
    val cnvLiveData: LiveData<CnvViewData> = _cnvLiveData
    val cnvPageData = ViewModelLiveData<HashMap<Int, String>>()
    private val currentPageData: HashMap<Int, String> = HashMap()

    /**
     * Returns null unless the current state is DisplayCnv, so clicks during Loading or Error are
     * ignored.
     */
    private fun getArticleDataBundle(): ArticleDataBundle? {
        return (cnvLiveData.value as? CnvViewData.DisplayCnv)?.articleDataBundle
    }

    fun setArticleClickListener(articleClickListener: ArticleClickListener?) {
        this.articleClickListener = articleClickListener
    }

    /**
     * Loading is posted before the null check, so observers see Loading then Error when the url is
     * null.
     */
    fun fetchCnvContent(cnvUrl: String?) {
        _cnvLiveData.value = CnvViewData.Loading
        cnvUrl?.let {
            fetchCnvContentWithUrl(cnvUrl)
        } ?: run {
            _cnvLiveData.value = CnvViewData.Error(GeneralDomainError.Other)
        }
    }

    fun fetchCnvContentWithUrl(url: String) {
        launch {
            when (val result = cnvPagesRepository.fetchCnvContent(url)) {
                is ResultOf.Success -> {
                    val articleDataBundle = result.value
                    cnvArticlesRepository.storeArticles(articleDataBundle)
                    // Articles are stored before DisplayCnv is posted, so the repository already
                    // holds them when observers react. selectedPage is the value at load time;
                    // later setSelectedPage calls do not update this emission.
                    _cnvLiveData.value = CnvViewData.DisplayCnv(articleDataBundle, selectedPage)
                    switchToTrackingScope(articleDataBundle)
                }
                is ResultOf.Error -> {
                    _cnvLiveData.value = CnvViewData.Error(result.error)
                }
            }
        }
    }

    internal fun switchToTrackingScope(articleDataBundle: ArticleDataBundle) {
        analyticsStateRepository.switchToTrackingScope(
            AnalyticsScope.newCnvScope(articleDataBundle.id, articleDataBundle.publicationDate)
        )
    }

    /**
     * pageNr is a key into pages, so an unknown page does nothing. Only articles the pager keeps
     * are clickable: some body element has text, or the intro is set and the body has an element.
     * One article can fire the listener several times if the point falls in several of its boxes.
     */
    fun clickOnArticle(pageNr: Int, x: Float, y: Float) {

        getArticleDataBundle()?.pages?.get(pageNr)?.articles?.forEach { article ->
            if (article.body.element.any { it.text.isNotEmpty() || article.intro.isNotEmpty() }) {
                article.boxes.forEach { box ->
                    if (x.between(box.x, box.width) && y.between(box.y, box.height)) {
                        articleClickListener?.onArticleClicked(article)
                    }
                }
            }
        }
    }

    interface ArticleClickListener {
        fun onArticleClicked(articleData: ArticleDataArticle)
    }

    fun openCnvUrl(pagePosition: Int, pageUrl: String) {
        // Only the latest job is kept, so onCleared cancels that one and not earlier loads.
        jobLoadCnvPage = viewModelScope.launch(coco) {
            cnvPageRepository
                .fetchCnvPage(pageUrl)
                .mapResult { result ->
                    currentPageData.put(pagePosition, result)
                    // The shared map is returned, so each result accumulates every page loaded so
                    // far, keyed by position.
                    return@mapResult currentPageData
                }.also {
                    cnvPageData.setResult(it)
                }
        }
    }

    fun setSelectedPage(index: Int) {
        selectedPage = index
    }

    fun trackCnvPageOpen(pagePosition: Int, articleDataBundle: ArticleDataBundle) {
        // pagePosition is zero-based and indexes pages directly; the event gets it one-based, so
        // position 0 is reported as page 1.
        trackingManager.cnv.cnvPageOpenEvent(articleDataBundle.pages[pagePosition].section, pagePosition + 1)
    }

    fun trackCnvPageOverviewEvent(title: String) {
        trackingManager.cnv.cnvPageOverviewEvent(title)
    }

    public override fun onCleared() {
        super.onCleared()
        jobLoadCnvPage?.cancel()
    }
}
