package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An article with the page it stands on; pageNr is the zero-based page index.
 */
@Parcelize
data class CnvArticleDataWithPage(
    val articleDataArticle: ArticleDataArticle,
    val articleDataPage: ArticleDataPage,
    val pageNr: Int,
) : Parcelable
