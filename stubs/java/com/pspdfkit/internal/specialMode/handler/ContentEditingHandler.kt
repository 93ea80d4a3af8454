// Stand-in for the PDF SDK's ContentEditingHandler (internal): the content editing mode of a document, holding its text blocks and the page handlers; called members only.
package com.pspdfkit.internal.specialMode.handler

import com.pspdfkit.internal.contentediting.models.Alignment
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.views.page.handler.ContentEditingModeHandler
import java.util.UUID

internal interface ContentEditingHandler {
    /** The handlers of the pages in content editing now. */
    val pageHandlers: List<ContentEditingModeHandler>

    fun getTextBlock(pageIndex: Int, textBlockId: UUID): TextBlock?

    fun applyAlignment(textBlock: TextBlock, alignment: Alignment)

    fun applyLineSpacing(textBlock: TextBlock, lineSpacingFactor: Float?)
}
