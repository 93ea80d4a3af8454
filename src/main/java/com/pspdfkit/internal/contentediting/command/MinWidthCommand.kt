package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.TextBlockEdit
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size
import kotlin.math.max

/**
 * Command that sets a text block's width, never below the minimum width reported in the result.
 */
internal class MinWidthCommand(
    textBlock: TextBlock,
    pageSize: Size?,
    private val newWidth: Float?,
) : TextBlockCommand(
    textBlock,
    pageSize,
    null,
    null,
    textBlock.copy(width = newWidth)
) {
    override fun applyToResult(result: TextBlockEdit, nativeResult: NativeContentEditingResult) {
        // A null width counts as 0, so it falls back to result.minWidth. Example: newWidth 30 with
        // minWidth 50 gives 50.
        currentBlock.layout.width = max(newWidth ?: 0F, result.minWidth)

        super.applyToResult(result, nativeResult)
    }
}
