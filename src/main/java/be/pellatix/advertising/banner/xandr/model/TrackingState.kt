package be.pellatix.advertising.banner.xandr.model

/**
 * What one native ad has already reported, so each carousel page impression is tracked once.
 */
class TrackingState {
    val carouselPages: MutableMap<Int, Boolean> = mutableMapOf()
}
