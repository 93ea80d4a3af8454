package nl.pellatix.edition.repositories.cnv

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import nl.pellatix.network.api.cnv.FetchCnvApi

class CnvPagesRepositoryImpl(private val api: FetchCnvApi) : CnvPagesRepository {

    override suspend fun fetchCnvContent(cnvUrl: String): ResultOf<ArticleDataBundle, DomainError> {
        // Any failure from the API call becomes a general domain error, so callers never see the
        // raw throwable; a success passes through unchanged.
        return api.fetchCnvContent(cnvUrl).toResultOf()
            .mapError { throwable -> throwable.generateGeneralDomainError() }
            .map { value -> value }
    }
}
