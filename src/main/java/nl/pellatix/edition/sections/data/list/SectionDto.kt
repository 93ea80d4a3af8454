package nl.pellatix.edition.sections.data.list

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto

/**
 * Serializable sealed hierarchy: Kotlin serialization picks the subclass from a class
 * discriminator, so renaming either subclass changes the expected wire format.
 */
@Keep
@Serializable
sealed class SectionDto {
    /**
     * Children reuse Destination, so the tree nests to any depth.
     */
    @Keep
    @Serializable
    data class Destination(
        val title: String,
        val tapAction: OverviewPageTapActionDto,
        val children: List<Destination>,
    ) : SectionDto()

    /**
     * Subsections hold only Feed entries.
     */
    @Keep
    @Serializable
    data class Feed(
        val id: String,
        val title: String,
        val menuTitle: String,
        val emphasis: Boolean,
        val subsections: List<Feed>,
    ) : SectionDto()
}
