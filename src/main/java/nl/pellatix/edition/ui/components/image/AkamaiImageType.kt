package nl.pellatix.edition.ui.components.image

/**
 * Sealed so the `when` branches in AkamaiViewModel stay exhaustive. A new subtype must get its own
 * URL format there.
 */
sealed class AkamaiImageType {
    data class ResizeWidth(
        val imageId: String,
        val width: Int,
        val seoSlug: String,
    ) : AkamaiImageType()

    /**
     * In the URL the crop takes focalPointX, focalPointY, width and height, in that order. The
     * result is then resized to desiredWidth.
     */
    data class CropAndResizeWidth(
        val imageId: String,
        val width: Int,
        val height: Int,
        val focalPointX: Int,
        val focalPointY: Int,
        val desiredWidth: Int,
        val seoSlug: String,
    ) : AkamaiImageType()
}
