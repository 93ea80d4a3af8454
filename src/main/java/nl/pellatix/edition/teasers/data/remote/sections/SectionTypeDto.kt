package nl.pellatix.edition.teasers.data.remote.sections

/**
 * Every constant leaves aspectRatio null, so the parameter carries no value yet.
 */
enum class SectionTypeDto(private val aspectRatio: Float? = null) {
    DEFAULT,
    SWIM_LANE_SQUARE,
    SWIM_LANE_RECTANGLE
}
