package nl.pellatix.edition.image.domain.model

/**
 * Only imageId and seoSlug are required; every other field may be null.
 */
public data class Image(
    public val imageId: String,
    public val seoSlug: String,
    public val alt: String?,
    public val credits: String?,
    public val caption: String?,
    public val mobile: ImageMobileConfig?,
    public val originalDimensions: ImageDimensions?,
)
