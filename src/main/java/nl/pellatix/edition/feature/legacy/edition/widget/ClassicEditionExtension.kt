package nl.pellatix.edition.feature.legacy.edition.widget

import nl.pellatix.edition.feature.legacy.edition.model.EditionViewData
import nl.pellatix.edition.navigation.model.ClassicEdition

/**
 * @return [ClassicEdition] for this [EditionViewData.ClassicEdition].
 */
internal fun EditionViewData.ClassicEdition.toRouterClassicEdition() = ClassicEdition(
    editionName = editionName,
    editionDate = editionDate,
    pdfUrl = classicNewspaperUrl,
    issueDate = classicNewspaperDate
)
