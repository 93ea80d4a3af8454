package nl.pellatix.edition.feature.legacy.edition.model

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Archive label for an edition; the date is optional and absent by default.
 */
data class EditionArchiveViewData(
    val editionArchiveName: StyleableViewDataString,
    val editionArchiveDate: StyleableViewDataString? = null,
)
