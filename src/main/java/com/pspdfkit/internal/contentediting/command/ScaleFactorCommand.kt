package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.TextBlockEdit
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size

/**
 * Command that sets a text block's scale factor; null is passed through unchanged.
 */
internal class ScaleFactorCommand(
    textBlock: TextBlock,
    pageSize: Size?,
    private val newFactor: Float?,
) : TextBlockCommand(
    textBlock,
    pageSize,
    null,
    null,
    textBlock.copy(factor = newFactor)
) {
    override fun applyToResult(result: TextBlockEdit, nativeResult: NativeContentEditingResult) {
        // Set on the layout before the base class applies the result.
        currentBlock.layout.scaleFactor = newFactor

        super.applyToResult(result, nativeResult)
    }
}
