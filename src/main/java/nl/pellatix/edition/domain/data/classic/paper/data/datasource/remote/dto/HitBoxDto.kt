package nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * A hitbox on a page that indicates a clickable area.
 */
@Serializable
internal data class HitBoxDto(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float
)
