package nl.pellatix.edition.viewdata

import androidx.annotation.ColorRes

/**
 * Color referenced by resource id; resolved against the resources or theme at use.
 */
data class ResourceColor(
    @ColorRes val id: Int,
) : ViewDataColor
