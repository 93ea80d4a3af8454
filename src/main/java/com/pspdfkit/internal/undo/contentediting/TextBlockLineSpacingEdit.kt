package com.pspdfkit.internal.undo.contentediting

import java.util.UUID

internal class TextBlockLineSpacingEdit(
    pageIndex: Int,
    textBlockId: UUID,
    private val oldLineSpacing: Float?,
    private val newLineSpacing: Float?,
) : TextBlockEdit(pageIndex, textBlockId) {

    /**
     * Either value may be null, and it is passed on as is for undo as well as redo.
     */
    fun getLineSpacing(forUndo: Boolean) = if (forUndo) oldLineSpacing else newLineSpacing
}
