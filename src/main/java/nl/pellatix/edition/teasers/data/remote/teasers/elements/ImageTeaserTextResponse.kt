package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserTextPositionDto

/**
 * Every field is nullable, so a payload may omit any part of the text overlay; alignment stays a
 * raw string rather than an enum.
 */
@Serializable
@Keep
data class ImageTeaserTextResponse(
    val position: TeaserTextPositionDto?,
    val gradientColorRgba: ColorRgbaResponse?,
    val labels: TeaserLabelElementDto?,
    val title: TeaserTitleElementDto?,
    val intro: TeaserIntroElementDto?,
    val alignment: String?
)
