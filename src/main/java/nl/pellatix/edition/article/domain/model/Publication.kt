package nl.pellatix.edition.article.domain.model

/**
 * modifiedDateTime is the only optional field; both date-times stay unparsed Strings.
 */
data class Publication(
    val publicationId: String,
    val brandId: String,
    val productId: String,
    val shortId: String,
    val displayPublicationDateTime: String,
    val modifiedDateTime: String?,
    val articleType: String
)
