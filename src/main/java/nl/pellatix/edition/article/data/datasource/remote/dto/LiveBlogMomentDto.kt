/*
 * One live blog moment: its time as a string, an optional title and its content blocks.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveBlogMomentDto(
    val id: String,
    val dateTime: String,
    val title: String? = null,
    val content: List<BlockDto>,
)
