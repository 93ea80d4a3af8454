package com.pspdfkit.internal.views.page.handler

import android.graphics.Matrix
import com.pspdfkit.internal.contentediting.ConvertedResult
import com.pspdfkit.internal.contentediting.command.TextBlockRenderResult
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.utils.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TextBlockMappingFlow(
    private val source: Flow<TextBlock2>,
    private val handler: ContentEditingModeHandler,
    private val matrix: Matrix,
    private val size: Size
) : Flow<ConvertedResult<TextBlockRenderResult>> {
    /**
     * Maps each source block to a render result in order, lazily, on the collector's context.
     */
    override suspend fun collect(collector: FlowCollector<ConvertedResult<TextBlockRenderResult>>) = source.collect { collector.emit(handler.createTextBlockCommand(it, matrix, size)) }
}
