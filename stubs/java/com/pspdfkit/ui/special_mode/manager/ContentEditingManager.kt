// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.manager.ContentEditingManager: listeners for page content editing.
package com.pspdfkit.ui.special_mode.manager

import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlockStyleInfo
import com.pspdfkit.ui.special_mode.controller.ContentEditingController
import java.util.UUID

interface ContentEditingManager {
    /** Notified when the content editing mode starts or ends. */
    interface OnContentEditingModeChangeListener {
        fun onEnterContentEditingMode(controller: ContentEditingController)

        fun onExitContentEditingMode(controller: ContentEditingController)
    }

    /** Notified when edited content changes. */
    interface OnContentEditingContentChangeListener {
        fun onContentChange(contentId: UUID)

        fun onContentSelectionChange(contentId: UUID, selStart: Int, selEnd: Int, styleInfo: StyleInfo, styleWasChanged: Boolean)

        fun onStartEditingContentBlock(contentId: UUID)

        fun onFinishEditingContentBlock(contentId: UUID)

        fun onTextBlockStyleChange(contentId: UUID, textBlockStyleInfo: TextBlockStyleInfo)
    }

    fun addOnContentEditingModeChangeListener(listener: OnContentEditingModeChangeListener)
    fun removeOnContentEditingModeChangeListener(listener: OnContentEditingModeChangeListener)
    fun addOnContentEditingContentChangeListener(listener: OnContentEditingContentChangeListener)
    fun removeOnContentEditingContentChangeListener(listener: OnContentEditingContentChangeListener)
}
