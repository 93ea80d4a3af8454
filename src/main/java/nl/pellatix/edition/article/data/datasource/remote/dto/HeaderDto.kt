/*
 * The article header from the API: only blockId is required, and every other field defaults to
 * null when the json leaves it out.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.image.data.dto.ImageDto
import nl.pellatix.edition.image.data.dto.ImageOverlayStyleDto

@Serializable
internal data class HeaderDto(
    val blockId: String,
    val label: String? = null,
    val subLabel: String? = null,
    val title: String? = null,
    val intro: String? = null,
    val imageOverlayStyle: ImageOverlayStyleDto? = null,
    val image: ImageDto? = null,
    val authorByline: AuthorBylineDto? = null,
)
