package nl.pellatix.edition.search.model

/**
 * Equality compares type, subType and value, though only value is readable outside.
 */
data class SearchIdData(
    private val type: String,
    private val subType: String?,
    val value: String
)
