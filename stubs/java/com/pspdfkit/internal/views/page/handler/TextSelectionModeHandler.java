// Stand-in for the PDF SDK's com.pspdfkit.internal.views.page.handler.TextSelectionModeHandler: only its drag status types are used.
package com.pspdfkit.internal.views.page.handler;

import androidx.annotation.NonNull;

public class TextSelectionModeHandler {
    /** Which selection handle, if any, is being dragged. */
    public enum HandleDragStatus {
        NO_DRAG,
        DRAGGING_LEFT,
        DRAGGING_RIGHT
    }

    /** Told when the drag status of the selection handles changes. */
    public interface OnDragStatusChangeListener {
        void onDragStatusChanged(@NonNull HandleDragStatus status);
    }
}
