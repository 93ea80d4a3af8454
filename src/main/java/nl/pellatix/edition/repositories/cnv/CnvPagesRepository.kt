/*
 * Loads the article data for a classic newspaper URL, or returns a domain error.
 */
package nl.pellatix.edition.repositories.cnv

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle

interface CnvPagesRepository {
    suspend fun fetchCnvContent(cnvUrl: String): ResultOf<ArticleDataBundle, DomainError>
}
