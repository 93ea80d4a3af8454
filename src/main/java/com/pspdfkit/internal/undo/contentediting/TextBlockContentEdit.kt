package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.ExternalControlState
import java.util.UUID

internal class TextBlockContentEdit(
    pageIndex: Int,
    textBlockId: UUID,
    private val undoData: UndoData,
    private val redoData: UndoData,
    val externalControlState: ExternalControlState,
    private val deleted: Boolean? = null,
) : TextBlockEdit(pageIndex, textBlockId) {

    private fun pickData(forUndo: Boolean) = if (forUndo) undoData else redoData

    /**
     * Null when this side has no selection; the end of the selection is taken as the current
     * index.
     */
    fun getCurrentIndex(forUndo: Boolean): Int? = pickData(forUndo).selectionInfo?.end

    fun getResolvedIndex(forUndo: Boolean): Int? {
        val data = pickData(forUndo)
        // A selection start takes precedence over the cursor index; null when neither is set.
        return data.selectionInfo?.start ?: data.cursor?.index
    }

    fun getSelectedDataType(forUndo: Boolean) = pickData(forUndo).version

    /**
     * Null when the edit carries no deleted state. Otherwise the flag is inverted for undo, so
     * undoing a deletion reports false.
     */
    fun getDeletedFlag(forUndo: Boolean): Boolean? {
        val originalValue = deleted ?: return null
        return if (forUndo) !originalValue else originalValue
    }
}
