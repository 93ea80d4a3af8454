package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.ui.components.system.ResponsiveGridColumns

/**
 * Grid variant of image content; column counts come from ResponsiveGridColumns rather than from
 * the number of images.
 */
data class ImageGridViewData(
    override val blockId: String,
    override val content: List<ImageViewData>,
    val responsiveGridColumns: ResponsiveGridColumns,
) : ImageContentViewData()
