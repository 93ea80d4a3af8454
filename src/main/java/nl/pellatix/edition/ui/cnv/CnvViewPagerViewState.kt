package nl.pellatix.edition.ui.cnv

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.edition.viewmodel.cnv.CnvViewState

@ActivityRetainedScoped
class CnvViewPagerViewState @Inject constructor() {
    /**
     * Starts as Loading, so page lookups return null until data arrives.
     */
    val flow: MutableStateFlow<CnvViewState> = MutableStateFlow(CnvViewState.Loading)

    fun articleByPage(pagePosition: Int): ArticleDataArticle? =
        when (val state = flow.value) {
            is CnvViewState.Success -> state.articleByPageOrNull(pagePosition)
            CnvViewState.Loading -> null
            is CnvViewState.Failure -> null
        }

    /**
     * A null result is logged as an error. This covers a position outside the data list and an
     * entry without an article.
     */
    private fun CnvViewState.Success.articleByPageOrNull(pagePosition: Int): ArticleDataArticle? =
        data
            .getOrNull(pagePosition)
            ?.articleDataArticle
            .also {
                if (it == null) {
                    Tolbaaken.log(
                        "Trying to get an article by page position $pagePosition while index " +
                            "out of bounds in data: $data",
                        TolbaakenLogLevel.Error,
                    )
                }
            }
}
