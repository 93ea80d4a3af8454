/*
 * Maps group child blocks from JSON, where the blockType field picks which subclass holds the
 * block's text content.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The blockType value must equal one of the SerialName strings below to decode into that subclass.
 */
@Serializable
@JsonClassDiscriminator("blockType")
internal sealed class GroupChildBlockDto {

    /**
     * The paragraph, chapter header and sub header cases all carry only a content string.
     */
    @Serializable
    @SerialName("PARAGRAPH")
    data class ParagraphInGroupBlockDto(val content: String) : GroupChildBlockDto()

    @Serializable
    @SerialName("CHAPTER_HEADER")
    data class ChapterHeaderInGroupBlockDto(val content: String) : GroupChildBlockDto()

    @Serializable
    @SerialName("SUB_HEADER")
    data class SubHeaderInGroupBlockDto(val content: String) : GroupChildBlockDto()

    // simple object — no payload
    @Serializable
    data object UnknownDto : GroupChildBlockDto()

}
