package nl.pellatix.edition.feature.edition.archive.model

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Equality and copy include the private subtitleColor, so items differing only in subtitle colour
 * are not equal.
 */
data class ArchiveItemViewData(
    val id: String,
    val title: StyleableViewDataString,
    val subtitleStyle: ResponsiveTextStyle,
    val titleColor: ViewDataColor,
    private val subtitleColor: ViewDataColor,
    val dividerColor: ViewDataColor,
    val isEditionSelected: Boolean,
    val editionSelectedText: ViewDataString,
)
