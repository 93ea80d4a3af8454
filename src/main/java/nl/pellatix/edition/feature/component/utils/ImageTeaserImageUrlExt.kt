package nl.pellatix.edition.feature.component.utils

import nl.pellatix.common.extensions.firstRecommendedImageUrl
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData

/**
 * The largest square image url of the teaser between minSize and maxSize, as for search results.
 */
internal fun ImageTeaserViewData.firstRecommendedImageUrl(
    minSize: Int = 80,
    maxSize: Int = 250,
    fallback: String = ""
): String = imageUrls.firstRecommendedImageUrl(minSize, maxSize, fallback)
