package nl.pellatix.edition.sections.data

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.sections.data.featured.FeaturedSectionsDataSource
import nl.pellatix.edition.sections.data.list.SectionDto
import nl.pellatix.edition.sections.data.list.SectionMapper
import nl.pellatix.edition.sections.data.list.SectionsDataSource
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem
import nl.pellatix.edition.sections.domain.model.SectionItem
import nl.pellatix.edition.sections.domain.repository.SectionsRepository
import javax.inject.Inject

/**
 * Sections come from a data source and are mapped to domain items, while the featured top list is
 * chosen per brand and never fails.
 */
internal class SectionsRepositoryImpl @Inject constructor(
    private val featuredSectionsDataSource: FeaturedSectionsDataSource,
    private val sectionsDataSource: SectionsDataSource,
    private val mapper: SectionMapper
) : SectionsRepository {

    /**
     * A failure from the data source becomes a general domain error and is logged; mapping runs
     * only on success, so a mapper never sees a failed fetch.
     */
    override suspend fun getSections(): ResultOf<List<SectionItem>, DomainError> =
        sectionsDataSource.fetchSections()
            .toResultOf<List<SectionDto>>()
            .mapError {
                // Logging sits inside mapError so it happens once per failed fetch and never on
                // success.
                Tolbaaken.log(message = "Failed to get sections", exception = it, level = TolbaakenLogLevel.Error)
                generateGeneralDomainError(it)
            }.map { mapper.map(it) }

    /**
     * Synchronous and not wrapped in a result, since the featured list comes from fixed values.
     */
    override fun getTopList(): List<FeaturedSectionItem> = featuredSectionsDataSource.fetchSections()
}
