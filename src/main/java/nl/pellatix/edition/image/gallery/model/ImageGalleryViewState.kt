package nl.pellatix.edition.image.gallery.model

internal sealed class ImageGalleryViewState {
    data object Hidden : ImageGalleryViewState()
    /**
     * Nothing checks index against images, so callers must keep it within bounds.
     */
    data class Visible(
        val index: Int,
        val images: List<ImageGalleryItemViewData>,
    ) : ImageGalleryViewState()
}
