package nl.pellatix.edition.viewmodel.cnv

import nl.pellatix.domain.cnv.pdf.data.enity.CnvArticleDataWithPage
import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Page-level result states; Failure keeps its error private, so observers can only tell it apart
 * by type.
 */
sealed class CnvViewState {
    data class Success(val data: List<CnvArticleDataWithPage>) : CnvViewState()

    data class Failure(private val error: ErrorViewData) : CnvViewState()

    data object Loading : CnvViewState()
}
