package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * Carousel variant of image content; the two indicator colors style unselected and selected page
 * markers, so each needs a value even with a single image.
 */
data class ImageCarouselViewData(
    override val blockId: String,
    override val content: List<ImageViewData>,
    val pageIndicatorColor: ViewDataColor,
    val selectedPageIndicatorColor: ViewDataColor,
) : ImageContentViewData()
