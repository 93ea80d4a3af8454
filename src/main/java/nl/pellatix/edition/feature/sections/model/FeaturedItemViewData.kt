package nl.pellatix.edition.feature.sections.model

import androidx.compose.ui.text.TextStyle

/**
 * openIcon carries no DrawableRes annotation, unlike drawableResource.
 */
data class FeaturedItemViewData(
    val item: FeaturedItem,
    val textStyle: TextStyle,
    val openIcon: Int
)
