package nl.pellatix.edition.image.gallery.model

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * originalDimensions is private, so outside code sees it only through equality, hashing and
 * toString.
 */
internal data class ImageGalleryItemViewData(
    val imageId: String,
    val description: String?,
    val credits: String?,
    val separator: Boolean,
    val seoSlug: String,
    private val originalDimensions: ImageDimensions?,
    val photoDescriptionStyle: ResponsiveTextStyle,
    val photoSourceStyle: ResponsiveTextStyle,
) {
    /**
     * This nested type is separate from the domain ImageDimensions, so values must be converted
     * between them.
     */
    data class ImageDimensions(private val width: Int, private val height: Int)
}
