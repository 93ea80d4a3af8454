package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The "intro" discriminator selects this subtype; value and textColor may be null but must appear,
 * while width falls back to 1.0.
 */
@SerialName("intro")
@Serializable
@Keep
@JsonClassDiscriminator("type")
data class TeaserIntroElementDto(
    val value: String?,
    val textColor: String?,

    val width: Double = 1.0,
) : TeaserElementDto()
