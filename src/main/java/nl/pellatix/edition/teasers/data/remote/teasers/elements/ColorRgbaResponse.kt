/*
 * Serialized RGBA color. Missing color channels read as 0.0, and a missing alpha reads as 1.0.
 */
package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ColorRgbaResponse(
    val red: Double = 0.0,
    val green: Double = 0.0,
    val blue: Double = 0.0,
    val alpha: Double = 1.0
)
