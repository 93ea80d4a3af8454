// Stand-in for the PDF SDK's TextSelectionModeHandler (internal): the page mode that selects text; only its drag status types are called.
package com.pspdfkit.internal.views.page.handler

internal class TextSelectionModeHandler {

    /** Which selection handle, if any, is being dragged. */
    enum class HandleDragStatus { NO_DRAG, DRAGGING_LEFT, DRAGGING_RIGHT }

    fun interface OnDragStatusChangeListener {
        fun onDragStatusChanged(status: HandleDragStatus)
    }
}
