package nl.pellatix.edition.sections.domain.usecase

import javax.inject.Inject
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.sections.domain.model.SectionItem
import nl.pellatix.edition.sections.domain.repository.SectionsRepository

/**
 * Adds no logic: it passes the repository result through unchanged, errors included, so callers
 * still handle both outcomes.
 */
class GetListOfSectionsUseCase @Inject constructor(
        private val sectionsRepository: SectionsRepository
) {

    suspend operator fun invoke(): ResultOf<List<SectionItem>, DomainError> =
            sectionsRepository.getSections()
}
