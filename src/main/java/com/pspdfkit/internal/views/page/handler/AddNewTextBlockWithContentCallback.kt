package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.exceptions.PSPDFKitException
import com.pspdfkit.internal.contentediting.models.ContentRef
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.undo.contentediting.getUndoData

/**
 * Callback invoked when a new [TextBlock] is created.
 *
 * Populates the text block with the given content, either by inserting the text directly, or by
 * a content ref if possible.
 */
private class AddNewTextBlockWithContentCallback(
    private val contentRef: ContentRef?,
    private val text: String,
    private val owner: ContentEditingModeHandler
) : Function1<TextBlock, Unit> {

    override fun invoke(textBlock: TextBlock) {
        // Undo data is taken before any content is inserted, so undo restores the block to its
        // freshly created, empty state.
        val createNewTextBlockUndoData = getUndoData(textBlock)
        val didUseContentRef: Boolean = createNewTextBlockUndoData.run {
            try {
                contentRef?.run {
                    owner.handler.insertContentRef(textBlock, null, textBlockId, version, range)
                    true
                } ?: false
            } catch (e: PSPDFKitException) {
                // Inserting the content ref failed, fall back to the plain text.
                false
            }
        }
        // A null content ref or a failed insert falls back to plain text; an empty string inserts
        // nothing.
        if (!didUseContentRef) {
            if (text.isNotEmpty()) {
                owner.handler.insertText(textBlock, text)
            }
        }
        // Recorded once, whichever insert path ran, so a single undo step covers both creation and
        // content.
        owner.recordNativeChangeUndoRedoForTextBlock(textBlock, createNewTextBlockUndoData)
    }
}
