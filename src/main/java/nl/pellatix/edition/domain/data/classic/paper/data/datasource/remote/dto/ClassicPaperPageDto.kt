/*
 * A page of the publication file; absent hitBoxLayers decode as an empty list.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ClassicPaperPageDto(
    val hitBoxLayers: List<HitBoxLayerDto> = emptyList(),
)
