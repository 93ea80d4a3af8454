package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.ImageSize

/**
 * Null when imageUrls is null or has no entry for the WideLg key; there is no fallback to another
 * size.
 */
val PodcastTeaserViewData.wideImageUrl: String?
    get() = imageUrls?.get(ImageSize.WideLg.key)

/**
 * Same lookup for the RectangleLg key, with the same null result.
 */
val PodcastTeaserViewData.rectangleImageUrl: String?
    get() = imageUrls?.get(ImageSize.RectangleLg.key)
