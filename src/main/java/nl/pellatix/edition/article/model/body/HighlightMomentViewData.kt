package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Only title may be absent; date, divider and momentId are required.
 */
data class HighlightMomentViewData(
    val title: StyleableViewDataString?,
    val dateTime: StyleableViewDataString,
    val dateTimeDivider:  StyleableViewDataString,
    val momentId: String
)
