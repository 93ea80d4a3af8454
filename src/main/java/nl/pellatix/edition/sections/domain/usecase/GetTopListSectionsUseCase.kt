package nl.pellatix.edition.sections.domain.usecase

import javax.inject.Inject
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem
import nl.pellatix.edition.sections.domain.repository.SectionsRepository

/**
 * Synchronous pass-through to getTopList, callable off a coroutine.
 */
class GetTopListSectionsUseCase @Inject constructor(
        private val sectionsRepository: SectionsRepository
) {

    operator fun invoke(): List<FeaturedSectionItem> = sectionsRepository.getTopList()
}
