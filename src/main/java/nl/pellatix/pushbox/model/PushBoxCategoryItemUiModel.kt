package nl.pellatix.pushbox.model

import kotlinx.serialization.Serializable

@Serializable
data class PushBoxCategoryItemUiModel(
    val id: String,
    val title: String,
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     */
    var shouldBeVisible: Boolean? = null
}
