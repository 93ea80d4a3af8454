package nl.pellatix.edition.ui.components.widget.coachmark

/**
 * The side of the coach mark on which its notch sits, pointing toward the target.
 */
enum class PositionAlignment {
    Left,
    Top,
    Right,
    Bottom,
}
