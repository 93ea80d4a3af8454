package nl.pellatix.edition.sections.data.list

import nl.pellatix.edition.overview.data.toModel
import nl.pellatix.edition.sections.domain.model.SectionItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SectionMapper @Inject constructor() {

    /**
     * The when is exhaustive over SectionDto, so adding a subtype fails compilation here until it
     * is mapped. Order and length of the input list are kept, and an empty list maps to an empty
     * list.
     */
    fun map(sections: List<SectionDto>): List<SectionItem> = sections.map { section ->
        when (section) {
            is SectionDto.Feed -> section.toModel()
            is SectionDto.Destination -> section.toModel()
        }
    }

    /**
     * Subsections go through the same mapping, so nested feeds keep their order.
     */
    private fun SectionDto.Feed.toModel(): SectionItem.Feed {
        return SectionItem.Feed(
            id = id,
            title = title,
            menuTitle = menuTitle,
            emphasis = emphasis,
            subsections = subsections.map { subSection -> subSection.toModel() }
        )
    }

    /**
     * A Destination becomes an Overview, and its children are mapped with the same order kept.
     */
    private fun SectionDto.Destination.toModel(): SectionItem.Overview {
        return SectionItem.Overview(
            title = title,
            tapAction = tapAction.toModel(),
            children = children.map { childrenSection -> childrenSection.toModel() }
        )
    }
}
