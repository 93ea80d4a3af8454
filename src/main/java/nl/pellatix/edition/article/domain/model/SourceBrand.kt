package nl.pellatix.edition.article.domain.model

/**
 * The brand an article comes from when another brand publishes it.
 */
data class SourceBrand(
    val id: String,
    val logoUrl: String?,
    val displayName: String,
    val trackingId: String?,
)
