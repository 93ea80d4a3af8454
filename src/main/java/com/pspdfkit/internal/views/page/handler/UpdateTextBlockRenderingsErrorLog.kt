package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import com.pspdfkit.utils.PdfLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs a failed text block rendering for the handler's page; the receiver collector is not used,
 * so nothing is emitted downstream.
 */
@JvmSynthetic
internal suspend fun FlowCollector<ContentEditingResult<RenderTextBlockResult>>.logTextBlockRenderingError(
    handler: ContentEditingModeHandler,
    e: Throwable
) {
    PdfLog.e("PSPDF.ContEditModeHand", "Error on textblock rendering page ${handler.pageIndex}: $e")
}
