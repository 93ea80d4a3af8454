package nl.pellatix.edition.feed.domain.model.teaser.extra

/**
 * Placement of teaser content on one axis: start or top, centre, end or bottom.
 */
enum class ContentAlignment {
    StartOrTop,
    Center,
    EndOrBottom,
}
