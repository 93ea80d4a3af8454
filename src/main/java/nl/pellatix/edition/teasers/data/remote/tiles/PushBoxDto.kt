package nl.pellatix.edition.teasers.data.remote.tiles

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Data Transfer Object (DTO) for PushBox data.
 *
 * @property title The title of the PushBox.
 * @property description The description of the PushBox.
 * @property pushCategories A list of Push Box Categories associated with this PushBox.
 */
@Serializable
@Keep
internal data class PushBoxDto(
    val title: String,
    val description: String,
    val pushCategories: List<PushBoxCategoryDto>,
)
