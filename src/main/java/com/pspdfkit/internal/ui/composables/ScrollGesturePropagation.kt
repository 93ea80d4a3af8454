package com.pspdfkit.internal.ui.composables

/**
 * Cases under which scroll gestures are passed on to the outer container.
 */
enum class ScrollGesturePropagation { ContentEdge, NotZoomed }
