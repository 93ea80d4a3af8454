package nl.pellatix.edition.teasers.data.remote.sections

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.tiles.TileDto

/**
 * Fields with defaults may be absent from the JSON; the others must be present, though name,
 * seoKey, tiles and subSections may be null. Sections nest recursively through subSections.
 */
@Serializable
@Keep
data class SectionDto(
    val id: String,
    val name: String?,
    val subtitle: String? = null,
    val fontStyle: String? = null,
    val seoKey: String?,
    val tiles: List<TileDto>?,
    val subSections: List<SectionDto>?,
    val hasMoreTeasers: Boolean = false,
    val lastTeaserNumber: Int = 0,
    val sectionType: SectionTypeDto = SectionTypeDto.DEFAULT,
    val hideHeader: Boolean = false
)
