package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Holds only styled text: no colors, alignment or spacing of its own.
 */
data class HeaderSubLabelViewData(
    val text: StyleableViewDataString,
) : HeaderItemContentViewData()
