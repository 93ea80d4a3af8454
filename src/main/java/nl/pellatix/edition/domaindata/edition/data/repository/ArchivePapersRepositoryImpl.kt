package nl.pellatix.edition.domaindata.edition.data.repository

import javax.inject.Inject
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.domaindata.edition.data.converters.LivePapersDtoResponseMapper
import nl.pellatix.edition.domaindata.edition.data.datasource.local.MockLivePapersDataSource
import nl.pellatix.edition.domaindata.edition.data.datasource.remote.PapersApi
import nl.pellatix.edition.domaindata.edition.domain.model.ArchivePaper
import nl.pellatix.edition.domaindata.edition.domain.repository.ArchivePapersRepository

class ArchivePapersRepositoryImpl @Inject constructor(
    private val configProvider: ConfigProvider,
    private val livePapersDataSourceMock: MockLivePapersDataSource,
    internal val livePapersDtoMapper: LivePapersDtoResponseMapper,
    private val papersApi: PapersApi
) : ArchivePapersRepository {

    override suspend fun getLastArchivePapers(
        limit: Int
    ): ResultOf<List<ArchivePaper>, DomainError> {
        // Transport errors become domain errors before mapping, so the mapper only ever sees a
        // successful DTO list.
        val result = papersApi
            .getAvailablePapers(limit).toResultOf()
            .mapError { it.generateGeneralDomainError() }
            .map { livePapersDtoMapper.invoke(it) }
        // A success passes through unchanged; only errors may be replaced by mock data.
        return when (result) {
            is ResultOf.Success -> result
            is ResultOf.Error -> {
                // Fall back to mock data when enabled, unless the failure is a missing connection
                if (result.error !is GeneralDomainError.NoConnection && configProvider.isNewEditionMockDataResponse().enabled) {
                    // Mock archive is mapped by the same DTO mapper as live data, so callers
                    // cannot tell the two apart.
                    livePapersDataSourceMock.getArchive().toResultOf()
                        .map { papers -> livePapersDtoMapper.invoke(papers) }
                        .mapError { error -> throw error }
                } else {
                    // With mock data disabled, or with no connection, the original mapped error is
                    // returned.
                    result
                }
            }
        }
    }
}
