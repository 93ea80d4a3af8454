package nl.pellatix.edition.viewmodel.cnv

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle

/**
 * State pushed to cnvLiveData: Loading first, then either DisplayCnv or Error for each fetch.
 */
sealed class CnvViewData {
    data class DisplayCnv(val articleDataBundle: ArticleDataBundle, val selectedPage: Int) : CnvViewData()

    data object Loading : CnvViewData()

    data class Error(val error: DomainError) : CnvViewData()
}
