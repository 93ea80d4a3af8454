package nl.pellatix.edition.ui.components.button.dropdown

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Secondary text and its style are both nullable; each may be null independently of the other.
 */
data class DropDownMenuButtonViewData(
    val primaryText: ViewDataString,
    val secondaryText: ViewDataString?,
    val primaryTextStyle: ResponsiveTextStyle,
    val secondaryTextStyle: ResponsiveTextStyle?,
)
