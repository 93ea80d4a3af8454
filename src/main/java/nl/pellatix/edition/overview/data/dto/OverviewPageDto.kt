/*
 * Serialized overview page: an id, a type string and its list of body blocks.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverviewPageDto(
    val id: String,
    val type: String,
    val body: List<OverviewPageBlockDto>,
)
