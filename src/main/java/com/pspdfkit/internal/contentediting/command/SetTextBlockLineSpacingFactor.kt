package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.UpdateInfo
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size

internal class SetTextBlockLineSpacingFactor(textBlock: TextBlock, pageSize: Size?, val newFactor: Float?) :
    Layout(
        textBlock = textBlock,
        pageSize = pageSize,
        externalControlStateTransform = textBlock.getModifiedExternalControlState(lineSpacingFactor = newFactor)
    ) {
    /**
     * The factor is nullable and stored as given; null is written through too. State is set before
     * the base class handles the result.
     */
    override fun onResultConverted(result: UpdateInfo, nativeResult: NativeContentEditingResult) {
        textBlock.state.lineSpacingFactor = newFactor

        super.onResultConverted(result, nativeResult)
    }
}
