package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.UpdateInfo

internal val TextBlock.undoData: UndoData
    get() {
        return updateInfo.undoData
    }

/**
 * Captures only the version, selection and cursor, the parts needed to restore editing state after
 * undo.
 */
internal val UpdateInfo.undoData: UndoData
    get() {
        return UndoData(version, selection, cursor)
    }
