package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.Alignment
import java.util.UUID

internal class TextBlockAlignmentEdit(
    pageIndex: Int,
    textBlockId: UUID,
    private val oldAlignment: Alignment,
    private val newAlignment: Alignment,
) : TextBlockEdit(pageIndex, textBlockId) {

    /**
     * Undo yields the alignment before the edit, redo the one after it.
     */
    fun getAlignment(forUndo: Boolean) = if (forUndo) oldAlignment else newAlignment
}
