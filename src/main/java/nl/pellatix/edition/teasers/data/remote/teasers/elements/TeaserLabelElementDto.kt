package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Decoded when the JSON "type" field equals "label"; absent optional fields fall back to defaults,
 * so subLabel stays on the same line and width is 1.0.
 */
@SerialName("label")
@Serializable
@Keep
@JsonClassDiscriminator("type")
data class TeaserLabelElementDto(
    val label: String?,
    val labelColor: String?,
    val subLabel: String?,
    val subLabelColor: String?,
    val typographySet: String? = null,
    val labelIconUrl: String? = null,
    val subLabelOnNewLine: Boolean = false,
    val width: Double = 1.0,
) : TeaserElementDto()
