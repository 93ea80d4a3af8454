/*
 * List kinds by their exact json names; fromValue returns null for any other string, including the
 * same word in lowercase.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal enum class ListBlockListTypeDto {
    UNORDERED,
    ORDERED;

    companion object {
        private val mapping = entries.associateBy { it.name }
        fun fromValue(value: String): ListBlockListTypeDto? = mapping[value]
    }
}
