package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.Cursor
import com.pspdfkit.internal.contentediting.models.SelectionRange

/**
 * Version, selection and cursor of a text block, kept so that its state can be restored on undo and redo.
 */

internal class UndoData(val version: Int, val selectionInfo: SelectionRange?, val cursor: Cursor?)
