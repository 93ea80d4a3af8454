package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ConvertedResult
import com.pspdfkit.internal.contentediting.command.TextBlockRenderResult
import kotlin.jvm.internal.Ref

internal class TextBlockRenderCollector(
    private val handler: ContentEditingModeHandler,
    private val counter: Ref.IntRef,
    private val time: Long
) {
    suspend fun collect(it: ConvertedResult<TextBlockRenderResult>) {
        // Counts rendered blocks for the completion log; shared with the completion handler.
        counter.element++
        handler.renderCache.put(it.convertedJSONResult.textBlockId, ContentEditingModeHandler.RenderCacheEntry(item = it.convertedJSONResult, startTime = time))
        handler.refreshRendering()
    }
}
