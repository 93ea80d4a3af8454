package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Defaults let JSON omit hasMoreTeasers, lastTeaserNumber and style; listTeasers has none, so its
 * absence fails decoding.
 */
@Serializable
@Keep
data class ListTeaserDto(
    val hasMoreTeasers: Boolean = false,
    val lastTeaserNumber: Int = 0,
    val listTeasers: List<ListTeaserItemDto>,
    val style: String? = null,
)
