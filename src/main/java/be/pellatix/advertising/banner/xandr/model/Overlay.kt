package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.serialization.Serializable

/** A layer over a container, as strong as [alpha] (0 draws nothing). */
@Generated
@Serializable
data class Overlay(
    val alpha: Float,
)
