package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.UpdateInfo
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size
import kotlin.math.max

/**
 * Command to set the white space of a text block (width of a text box). A missing width counts as zero,
 * and the result is never smaller than the biggest character.
 *
 * @property newWidth New width of the white space of a text block.
 */
internal class SetTextBlockWidth(textBlock: TextBlock, pageSize: Size?, val newWidth: Float?) :
    Layout(
        textBlock = textBlock,
        pageSize = pageSize,
        externalControlStateTransform = textBlock.getModifiedExternalControlState(width = newWidth)
    ) {

    /**
     * Example: newWidth 10 and maxCharWidth 14 gives 14; a null width gives maxCharWidth. The box
     * can never be narrower than its widest character.
     */
    override fun onResultConverted(result: UpdateInfo, nativeResult: NativeContentEditingResult) {
        textBlock.state.maxWidth = max(newWidth ?: 0f, result.maxCharWidth)

        super.onResultConverted(result, nativeResult)
    }
}
