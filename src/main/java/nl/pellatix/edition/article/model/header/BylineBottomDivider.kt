package nl.pellatix.edition.article.model.header

import androidx.annotation.DrawableRes

/**
 * Decorator names a drawable resource id; crop is passed along with it.
 */
sealed class BylineBottomDivider {
    data object None : BylineBottomDivider()
    data object Line : BylineBottomDivider()
    data class Decorator(@DrawableRes val resource: Int, val crop: Boolean) : BylineBottomDivider()
}
