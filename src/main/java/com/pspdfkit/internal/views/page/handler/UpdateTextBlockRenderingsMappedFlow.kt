package com.pspdfkit.internal.views.page.handler

import android.graphics.Matrix
import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.utils.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream text block to its rendering result, using one shared matrix and page size for
 * every block on the page.
 */
internal class UpdateTextBlockRenderingsMappedFlow(
    private val upstream: Flow<TextBlock>,
    private val handler: ContentEditingModeHandler,
    private val matrix: Matrix,
    private val pageSize: Size
) : Flow<ContentEditingResult<RenderTextBlockResult>> {
    override suspend fun collect(collector: FlowCollector<ContentEditingResult<RenderTextBlockResult>>) {
        // Emission is sequential, so each block is rendered and emitted before the next upstream
        // block is collected.
        upstream.collect { textBlock ->
            collector.emit(handler.renderTextBlock(textBlock, matrix, pageSize))
        }
    }
}
