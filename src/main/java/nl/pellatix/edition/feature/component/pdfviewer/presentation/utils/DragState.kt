package nl.pellatix.edition.feature.component.pdfviewer.presentation.utils

// Keeps track of the accumulated drag distance.
internal data class DragState(
    var accumulatedDrag: Float = 0f,
    var previousDragDirection: Float = 0f,
)
