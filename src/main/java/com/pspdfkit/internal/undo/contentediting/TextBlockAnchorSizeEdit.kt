package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.TextPosition
import java.util.UUID

internal class TextBlockAnchorSizeEdit(
    pageIndex: Int,
    textBlockId: UUID,
    private val oldAnchor: TextPosition?,
    private val newAnchor: TextPosition?,
    private val oldSize: Float?,
    private val newSize: Float?,
) : TextBlockEdit(pageIndex, textBlockId) {

    /**
     * Either side may be null, meaning the anchor is left as it is.
     */
    fun getAnchor(forUndo: Boolean) = if (forUndo) oldAnchor else newAnchor

    /**
     * A null size means the size is not changed.
     */
    fun getSize(forUndo: Boolean) = if (forUndo) oldSize else newSize
}
