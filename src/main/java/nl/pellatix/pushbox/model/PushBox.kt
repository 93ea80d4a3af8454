package nl.pellatix.pushbox.model

import kotlinx.serialization.Serializable

/**
 * Serialized form uses these property names, so renaming changes the format.
 */
@Serializable
data class PushBox(
    val title: String,
    val description: String,
    val pushCategories: List<PushBoxCategory>,
)
