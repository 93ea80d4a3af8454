package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * All four fields lack defaults, so any missing one fails decoding.
 */
@Serializable
internal data class TextToSpeechDto(
    val articleUrn: String,
    val articleUrl: String,
    val title: String,
    val imageUrl: String
)
