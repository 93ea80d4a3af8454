package nl.pellatix.edition.article.domain.model

import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.image.domain.model.ImageOverlayStyle

/**
 * Only blockId, isPremium and publicationDate are non-null; every other field may be null.
 */
data class Header(
    val blockId: String,
    val label: String?,
    val subLabel: String?,
    val title: String?,
    val intro: String?,
    val information: Information?,
    val imageOverlayStyle: ImageOverlayStyle?,
    val image: Image?,
    val isPremium: Boolean,
    val publicationDate: String,
    val sourceBrand: SourceBrand?,
    val authorByline: AuthorByline?
)
