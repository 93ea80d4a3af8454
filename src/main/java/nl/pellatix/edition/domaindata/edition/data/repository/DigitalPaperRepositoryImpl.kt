package nl.pellatix.edition.domaindata.edition.data.repository

import javax.inject.Inject
import kotlinx.coroutines.withContext
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.domaindata.edition.data.converters.DigitalPaperResponseMapper
import nl.pellatix.edition.domaindata.edition.data.datasource.local.DigitalPaperLocalDataSource
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaper
import nl.pellatix.edition.domaindata.edition.domain.repository.DigitalPaperRepository
import nl.pellatix.edition.foundation.coroutines.Coroutines

class DigitalPaperRepositoryImpl @Inject constructor(
    val digitalPaperLocalDataSource: DigitalPaperLocalDataSource,
    val digitalPaperResponseMapper: DigitalPaperResponseMapper,
) : DigitalPaperRepository {

    override suspend fun getDigitalPaperById(id: String): ResultOf<DigitalPaper, DomainError> {

        // The local read runs on the IO dispatcher; its failure is turned into a general domain
        // error.
        val digitalPaperResult =
            withContext(Coroutines.IO) { digitalPaperLocalDataSource.getDigitalPaper(id) }.toResultOf()
                .mapError { it.generateGeneralDomainError() }

        // Mapping only runs on success; an error passes through unchanged.
        return digitalPaperResult.map { digitalPaperResponseMapper.invoke(it) }
    }
}
