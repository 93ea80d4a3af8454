package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.Alignment2
import java.util.UUID

internal class TextBlockAlignmentEdit(
    pageIndex: Int,
    textBlockId: UUID,
    private val oldAlignment: Alignment2,
    private val newAlignment: Alignment2,
) : TextBlockEdit(pageIndex, textBlockId) {

    /**
     * Undo yields the alignment before the edit, redo the one after it.
     */
    fun getAlignment(forUndo: Boolean) = if (forUndo) oldAlignment else newAlignment
}
