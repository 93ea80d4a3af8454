package com.pspdfkit.compose.state

import androidx.compose.runtime.Immutable
import com.pspdfkit.compose.provider.DocumentTextProvider

/**
 * State of the text selection of the document.
 */
@Immutable
interface TextSelectionState : TextSelector {

    /**
     * The target text range selected within the document.
     */
    val selection: DocumentTextProvider.TextRange?

    /**
     * The currently dragged handle. If this value is LEFT or RIGHT, the state is on the Dragging state.
     */
    val draggedHandle: DragHandle

    val isDragging: Boolean
        get() = draggedHandle != DragHandle.NONE

    val isDraggingLeft: Boolean
        get() = draggedHandle == DragHandle.LEFT

    val isDraggingRight: Boolean
        get() = draggedHandle == DragHandle.RIGHT

    /**
     * Having no selection counts as empty, the same as a selection whose range is empty.
     */
    val isEmpty: Boolean
        get() = selection?.isEmpty ?: true

    enum class DragHandle {

        LEFT,
        RIGHT,
        NONE;

        /**
         * Swaps LEFT and RIGHT, for example when a drag carries one handle past the other; NONE
         * stays NONE.
         */
        fun flip(): DragHandle = when (this) {
            LEFT -> RIGHT
            RIGHT -> LEFT
            NONE -> NONE
        }
    }

}
