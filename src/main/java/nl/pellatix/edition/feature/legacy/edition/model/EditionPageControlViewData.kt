package nl.pellatix.edition.feature.legacy.edition.model

import nl.pellatix.edition.feature.legacy.edition.coachmark.EditionCoachMarkViewData
import nl.pellatix.edition.ui.components.toggle.ToggleViewData
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Page controls; archive, toggle and background may be absent, but a coach mark is always
 * required.
 */
data class EditionPageControlViewData(
    val editionArchiveViewData: EditionArchiveViewData?,
    val toggleViewData: ToggleViewData?,
    val coachMarkViewData: EditionCoachMarkViewData,
    val backgroundColor: ViewDataColor?,
)
