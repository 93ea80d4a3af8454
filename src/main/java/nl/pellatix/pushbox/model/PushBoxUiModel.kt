package nl.pellatix.pushbox.model

import kotlinx.serialization.Serializable

/**
 * Serializable so the whole box, with its category list, can be encoded as one value.
 */
@Serializable
data class PushBoxUiModel(
    val title: String,
    val description: String,
    val pushCategories: List<PushBoxCategoryItemUiModel>,
)
