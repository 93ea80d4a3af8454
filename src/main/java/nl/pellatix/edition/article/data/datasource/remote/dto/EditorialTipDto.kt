/*
 * One editorial tip from the article API; every field has a default, so a json key left out
 * decodes as null or false.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
internal data class EditorialTipDto(
    val shortId: String? = null,
    val title: String? = null,
    val label: String? = null,
    val subLabel: String? = null,
    val url: String? = null,
    val isPremium: Boolean = false,
    val image: ImageDto? = null,
)
