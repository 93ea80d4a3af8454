package com.pspdfkit.internal.specialMode

import androidx.annotation.UiThread
import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlockStyleInfo
import com.pspdfkit.ui.special_mode.controller.ContentEditingController
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager
import java.util.UUID

/**
 * Callers must invoke these notifications on the main thread. Each takes the editing block's UUID
 * so listeners can tell which text block a selection, style or content change belongs to.
 */
@UiThread
internal interface ContentEditingEventDispatcher : ContentEditingManager {

    fun notifyContentEditingModeEntered(editingController: ContentEditingController)

    fun notifyContentEditingModeExited(editingController: ContentEditingController)

    fun notifyContentSelectionChanged(
        editingBlockId: UUID,
        start: Int,
        end: Int,
        viewTextBlockStyleInfo: StyleInfo,
        isSizeChanged: Boolean,
    )

    fun notifyContentTextBlockStyleChanged(
        editingBlockId: UUID,
        textBlockStyleInfo: TextBlockStyleInfo,
    )

    fun notifyStartEditingContentBlock(editingBlockId: UUID)

    fun notifyFinishEditingContentBlock(editingBlockId: UUID)

    fun notifyContentChanged(editingBlockId: UUID)
}
