package nl.pellatix.edition.article.domain.model

/**
 * An author byline; subscriptionId may be null, and authorProfiles may be empty.
 */
data class AuthorByline(
    val authorProfiles: List<AuthorProfile>,
    val description: String,
    val subscriptionId: String?
)
