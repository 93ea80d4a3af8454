package nl.pellatix.edition.article.model.header

import androidx.compose.ui.graphics.Color

/**
 * Every header variant exposes blockId, so callers can key a header without checking which variant
 * it is.
 */
sealed class HeaderViewData {

    abstract val blockId: String

    data class Regular(
        override val blockId: String,
        val content: List<HeaderViewDataContent>,
    ) : HeaderViewData()

    /**
     * Overlay splits items into those drawn over the image and otherItems drawn outside it; image
     * may be null.
     */
    data class Overlay(
        override val blockId: String,
        val image: HeaderImageViewData?,
        val overlayColor: Color,
        val overlayOpacity: Float,
        val overlayItemsVerticalAlignment: HeaderItemVerticalAlignment,
        val overlayItemsHorizontalAlignment: HeaderItemHorizontalAlignment,
        val overlayItems: List<HeaderViewDataContent>,
        val otherItems: List<HeaderViewDataContent>,
    ) : HeaderViewData()
}
