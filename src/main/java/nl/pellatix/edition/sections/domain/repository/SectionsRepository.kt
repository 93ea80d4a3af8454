package nl.pellatix.edition.sections.domain.repository

import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem
import nl.pellatix.edition.sections.domain.model.SectionItem

interface SectionsRepository {

    /**
     * Suspends and reports failure as a DomainError in the result instead of throwing; getTopList
     * neither suspends nor can fail.
     */
    suspend fun getSections() : ResultOf<List<SectionItem>, DomainError>
    fun getTopList() : List<FeaturedSectionItem>

}
