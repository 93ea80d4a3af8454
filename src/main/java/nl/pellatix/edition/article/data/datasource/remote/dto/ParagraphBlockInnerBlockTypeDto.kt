/*
 * Inner paragraph block type by json name; fromValue matches the enum name exactly and returns
 * null for any other value.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal enum class ParagraphBlockInnerBlockTypeDto {
    PARAGRAPH;

    companion object {
        private val mapping = entries.associateBy { it.name }
        fun fromValue(value: String): ParagraphBlockInnerBlockTypeDto? = mapping[value]
    }
}
