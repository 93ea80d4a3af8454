package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Category metadata for push-box tiles in responses.
 */
@Keep
@Serializable
data class PushBoxCategoryDto(
    val id: String,
    val title: String,
)
