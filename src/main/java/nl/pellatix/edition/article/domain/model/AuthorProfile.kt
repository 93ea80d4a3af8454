package nl.pellatix.edition.article.domain.model

/**
 * One author entry; image may be null, while the name parts and urlPath are always present.
 */
data class AuthorProfile(
    val firstName: String,
    val lastName: String,
    val image: String?,
    val urlPath: String
)
