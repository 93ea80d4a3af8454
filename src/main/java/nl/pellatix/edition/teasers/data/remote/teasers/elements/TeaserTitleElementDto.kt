package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A polymorphic element whose type discriminator is "title" decodes into this class.
 */
@SerialName("title")
@Serializable
@Keep
data class TeaserTitleElementDto(
    val value: String?,
    val textColor: String?,
    val typographySet: String? = null,
    val width: Double = 1.0,
) : TeaserElementDto()
