package nl.pellatix.edition.viewmodel

import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * The alpha is applied to unselected items only; selected items use their own label and icon
 * colors.
 */
data class BottomBarViewData(
    val items: List<BottomBarItemViewData>,
    val backgroundColor: ViewDataColor,
    val dividerColor: ViewDataColor,
    val selectedLabelColor: ViewDataColor,
    val selectedIconColor: ViewDataColor,
    val unselectedItemColor: ViewDataColor,
    val unselectedItemAlpha: Float,
)
