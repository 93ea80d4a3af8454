package nl.pellatix.edition.feature.sections.extension

import nl.pellatix.edition.feature.sections.model.SectionViewData
import nl.pellatix.edition.feature.sections.model.SectionsViewState

/**
 * Finds the first section whose title contains the first word of [puzzlesTitle].
 */
fun SectionsViewState.Success.findPuzzles(
    puzzlesTitle: String
): SectionViewData? = sections.sections.firstOrNull { section ->
    section.title.contains(puzzlesTitle.split(" ", "&", ",", ".").first())
}
