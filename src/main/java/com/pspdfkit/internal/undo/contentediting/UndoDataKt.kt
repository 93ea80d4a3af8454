package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.contentediting.models.TextBlockEdit

/**
 * Converts an internal [TextBlock2] object to its [UndoData] representation.
 */
internal fun TextBlock2.toUndoData() = textBlockEdit.toUndoData()

/**
 * Only version, selection and cursor are kept; the text content itself is not part of UndoData.
 */
internal fun TextBlockEdit.toUndoData() = UndoData(
    version = version,
    selectionInfo = selectionInfo,
    cursor = cursor
)
