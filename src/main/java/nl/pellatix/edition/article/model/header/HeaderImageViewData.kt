package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

/**
 * Represents the image shown in the article header.
 */
data class HeaderImageViewData(
    val image: ImageViewData,
    val imageWidth: ResponsiveDimension,
) : HeaderItemContentViewData()
