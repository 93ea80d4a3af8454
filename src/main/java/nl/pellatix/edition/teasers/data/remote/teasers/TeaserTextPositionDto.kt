/*
 * Serialized text position of a teaser; either axis may be absent.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TeaserTextPositionDto(
    val horizontal: String?,
    val vertical: String?
)
