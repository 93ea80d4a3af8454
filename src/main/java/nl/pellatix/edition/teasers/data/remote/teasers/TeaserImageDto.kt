package nl.pellatix.edition.teasers.data.remote.teasers

import kotlinx.serialization.Serializable

/**
 * Width and height fall back to 0 when the JSON omits them.
 */
@Serializable
data class TeaserImageDto(
    val imageSource: String,
    val width: Int = 0,
    val height: Int = 0
)
