/*
 * An ad placement as the article API sends it; same fields as Ad.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class AdDto(
    val id: String,
    val pageType: String,
    val slotName: String,
)
