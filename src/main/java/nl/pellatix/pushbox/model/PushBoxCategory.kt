package nl.pellatix.pushbox.model

import kotlinx.serialization.Serializable

/**
 * The id and title are both required and non-null when decoding.
 */
@Serializable
data class PushBoxCategory(
    val id: String,
    val title: String,
)
