package nl.pellatix.edition.feed.data.remote

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.sections.SectionDto

@Keep
@Serializable
data class HomeSectionFeedDto(
    val sections: List<SectionDto>,
    val advertisementConfigJson: String? = null,
)
