// Stand-in for the PDF SDK's ContentEditingSpecialModeHandler (internal): the content editor of the document in content editing mode; called members only.
package com.pspdfkit.internal.specialMode.handler

import com.pspdfkit.internal.contentediting.ContentEditor
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.views.page.handler.ContentEditingModeHandler
import java.util.UUID

internal interface ContentEditingSpecialModeHandler : ContentEditor {
    /** The handlers of the pages in content editing now. */
    val activePageModeHandlers: List<ContentEditingModeHandler>

    /** The text block as last changed, or null when the page has no such block. */
    fun getModifiedTextBlock(pageIndex: Int, textBlockId: UUID): TextBlock?
}
