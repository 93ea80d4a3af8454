package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import kotlin.jvm.internal.Ref

internal fun ContentEditingModeHandler.recordRenderedTextBlock(
    result: ContentEditingResult<RenderTextBlockResult>,
    renderedCount: Ref.IntRef,
    currentMatrixHash: Long
) {
    // The counter is shared across calls, so each rendered block adds one to the caller's total.
    renderedCount.element++
    renderedTextBlocks.put(
        result.convertedJSONResult.id,
        ContentEditingModeHandler.TextRendering(
            result.convertedJSONResult, currentMatrixHash
        )
    )
    // The rendering is stored under its id, replacing any older one, before the view refreshes to
    // draw it.
    updateView()
}
