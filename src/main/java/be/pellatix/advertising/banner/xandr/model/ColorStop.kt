package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/**
 * Color stop, a color at a given position.
 * @param position the position of this stop
 * @param color: the color to display at this position.
 */
@Generated
@Serializable
data class ColorStop(val position: Float, val color: Color)
