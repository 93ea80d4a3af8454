package nl.pellatix.edition.teasers.domain.model.sections

/**
 * No constant passes aspectRatio, so it is null for every value.
 */
enum class SectionType(val aspectRatio: Float? = null) {
    DEFAULT,
    SWIM_LANE_SQUARE,
    SWIM_LANE_RECTANGLE
}
