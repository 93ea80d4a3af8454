package nl.pellatix.edition.feature.component.pdfviewer.presentation.utils

/**
 * Determines the direction of vertical scrolls.
 *
 * `ScrollUp` corresponds to an upward gesture,
 * whereas `ScrollDown` corresponds to a downward gesture.
 */
internal enum class VerticalScrollDirection {
    /**
     * Named after the gesture, not the direction the content moves.
     */
    ScrollUp,
    ScrollDown,
}
