package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserImageDto

/**
 * The "image" discriminator value selects this subtype when decoding; width defaults to 1.0 when
 * absent, but the nullable fields have no defaults and must be present.
 */
@SerialName("image")
@Serializable
@Keep
@JsonClassDiscriminator("type")
internal data class TeaserImageElementDto(
    val image: TeaserImageDto?,
    val imageUrls: Map<String, String>?,

    val width: Double = 1.0,
    val alignment: String?,
) : TeaserElementDto()
