/*
 * An inner paragraph block from the API: its type and its content string.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ParagraphBlockInnerDto(
    val blockType: ParagraphBlockInnerBlockTypeDto,
    val content: String,
)
