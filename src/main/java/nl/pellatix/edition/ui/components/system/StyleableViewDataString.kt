package nl.pellatix.edition.ui.components.system

import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Helper class that contains a [ViewDataString] and its appropriate [ResponsiveTextStyle] and (optionally) [color].
 */
data class StyleableViewDataString(
    val text: ViewDataString,
    val style: ResponsiveTextStyle,
    val color: ViewDataColor? = null,
)
