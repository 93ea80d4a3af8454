package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * A point, e.g. a shadow offset or the start and stop of a gradient.
 */
@Generated
@Serializable
data class Point(
    val x: Float = 0f,
    val y: Float = 0f,
)
