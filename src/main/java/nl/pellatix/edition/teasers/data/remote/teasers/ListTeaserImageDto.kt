package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Fields have no defaults, so JSON missing any key fails decoding.
 */
@Serializable
@Keep
data class ListTeaserImageDto(
    val height: Int,
    val imageSource: String,
    val width: Int
)
