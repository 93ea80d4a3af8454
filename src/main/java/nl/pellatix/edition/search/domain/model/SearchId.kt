package nl.pellatix.edition.search.domain.model

/**
 * The subType is optional, so two ids can differ only by whether subType is null.
 */
data class SearchId(
    val type: String,
    val subType: String?,
    val value: String,
)
