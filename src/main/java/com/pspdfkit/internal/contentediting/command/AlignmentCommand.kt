package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.models.Alignment
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.TextBlockEdit
import com.pspdfkit.internal.contentediting.models.TextPosition
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size

/**
 * Command that switches a text block's alignment while keeping its text visually in place; the
 * target copy handed to the base class already carries the new alignment.
 */
internal class AlignmentCommand(
    textBlock: TextBlock,
    pageSize: Size?,
    private val newAlignment: Alignment,
) : TextBlockCommand(
    textBlock,
    pageSize,
    null,
    null,
    textBlock.copy(
        alignment = newAlignment
    )
) {
    /**
     * The anchor X is the block's aligned edge, so changing alignment moves the anchor by a
     * fraction of the current width.
     */
    override fun applyToResult(result: TextBlockEdit, nativeResult: NativeContentEditingResult) {
        var newX: Float = currentBlock.layout.anchor.x
        // If the text alignment is different than the current one, we need to adjust the position of the text block.
        when (currentBlock.layout.alignment.also { currentAlignment ->
            when (currentAlignment) {
                // Example: width 100 at anchor 40 under BEGIN becomes anchor 90 for CENTER and 140
                // for END.
                Alignment.BEGIN -> {
                    when (newAlignment) {
                        Alignment.CENTER -> newX += currentBlock.boundingBox.pageRect.width() / 2F
                        Alignment.END -> newX += currentBlock.boundingBox.pageRect.width()
                        Alignment.JUSTIFIED -> { /* Beginning edge of the text block is already anchored at the same X position */ }
                        Alignment.BEGIN -> { /* Nothing */ }
                    }
                }

                // END anchors at the right edge, so switching to BEGIN or JUSTIFIED subtracts the
                // full width.
                Alignment.END -> {
                    when (newAlignment) {
                        Alignment.CENTER -> newX -= currentBlock.boundingBox.pageRect.width() / 2F
                        Alignment.BEGIN, Alignment.JUSTIFIED -> newX -= currentBlock.boundingBox.pageRect.width()
                        Alignment.END -> { /* Nothing */ }
                    }
                }

                Alignment.CENTER -> {
                    when (newAlignment) {
                        Alignment.END -> newX += currentBlock.boundingBox.pageRect.width() / 2F
                        Alignment.BEGIN, Alignment.JUSTIFIED -> newX -= currentBlock.boundingBox.pageRect.width() / 2F
                        Alignment.CENTER -> { /* Nothing */ }
                    }
                }

                // JUSTIFIED shares the beginning edge with BEGIN, hence the same offsets as BEGIN.
                Alignment.JUSTIFIED -> {
                    when (newAlignment) {
                        Alignment.CENTER -> newX += currentBlock.boundingBox.pageRect.width() / 2F
                        Alignment.END -> newX += currentBlock.boundingBox.pageRect.width()
                        Alignment.JUSTIFIED, Alignment.BEGIN -> { /* Nothing */ }
                    }
                }
            }
        }) {
            // Exhaustive outer when over every alignment, so adding an enum value fails to compile
            // until a mapping is written.
            Alignment.BEGIN,
            Alignment.END,
            Alignment.CENTER,
            Alignment.JUSTIFIED -> Unit
        }

        // The anchor is replaced only when the position actually moved.
        if (newX != currentBlock.layout.anchor.x) {
            currentBlock.layout.anchor = TextPosition(newX, currentBlock.layout.anchor.y)
        }
        currentBlock.layout.alignment = newAlignment

        // The layout must be updated before the base class applies the result.
        super.applyToResult(result, nativeResult)
    }
}
