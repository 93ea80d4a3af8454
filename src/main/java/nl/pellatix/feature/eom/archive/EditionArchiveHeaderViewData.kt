package nl.pellatix.feature.eom.archive

import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Styling for the archive header: the header text plus its foreground and background colors.
 */
data class EditionArchiveHeaderViewData(
    val text: StyleableViewDataString,
    val textColor: ViewDataColor,
    val backgroundColor: ViewDataColor,
)
