package nl.pellatix.edition.feature.edition.archive.model

import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Value equality covers the text and both colours.
 */
data class ArchiveHeaderViewData(
    val text: StyleableViewDataString,
    val textColor: ViewDataColor,
    val backgroundColor: ViewDataColor,
)
