package nl.garnolin.mcdpg.amalia.common.compose.sheet

/**
 * Describes where the bottom sheet should settle after being dragged.
 */
enum class AmaliaSheetValue {
    /**
     * Sheet is fully expanded.
     */
    Expanded,

    /**
     * Sheet is hidden.
     */
    Hidden,
}
