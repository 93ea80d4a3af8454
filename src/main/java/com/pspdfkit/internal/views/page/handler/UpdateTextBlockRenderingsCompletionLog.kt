package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.command.RenderTextBlockResult
import com.pspdfkit.utils.PdfLog
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

@JvmSynthetic
internal suspend fun FlowCollector<ContentEditingResult<RenderTextBlockResult>>.logTextBlockRenderingCompletion(
    handler: ContentEditingModeHandler,
    renderedCount: Ref.IntRef,
    total: Int,
    e: Throwable?
) {
    // Only normal completion turns text rendering off; a cancellation is just logged, and any
    // other error falls through silently here.
    when (e) {
        null -> {
            PdfLog.d("PSPDF.ContEditModeHand", "Completed textblock rendering page ${handler.pageIndex} (rendered ${renderedCount.element}/$total)")
            // Disabled only after every block finished without error, so a cancelled run leaves
            // text rendering enabled.
            handler.enableTextRendering(false)
        }
        is CancellationException -> {
            // Cancellation reports how many of the total blocks were rendered before stopping, for
            // example 3/10.
            PdfLog.d("PSPDF.ContEditModeHand", "Completed textblock rendering page ${handler.pageIndex} by cancellation (rendered ${renderedCount.element}/$total)")
        }
    }
}
