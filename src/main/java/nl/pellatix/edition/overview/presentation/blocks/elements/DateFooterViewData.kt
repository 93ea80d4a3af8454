package nl.pellatix.edition.overview.presentation.blocks.elements

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * The footer view data pairs the styled date text with the bookmark state of the same item.
 */
data class DateFooterViewData(
    val dateTextStyle: StyleableViewDataString,
    val bookmark: BookmarkIconViewState,
)
