package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.utils.PdfLog
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

internal class TextBlockRenderCompletionHandler(
    private val handler: ContentEditingModeHandler,
    private val counter: Ref.IntRef,
    private val total: Int
) {
    suspend fun handle(cause: Throwable?) {
        if (cause == null) {
            // Only normal completion clears the rendering-active flag.
            PdfLog.d("PSPDF.ContEditModeHand", "Completed textblock rendering page ${handler.pageIndex} (rendered ${counter.element}/$total)")
            handler.setRenderingActive(false)
        } else if (cause is CancellationException) {
            PdfLog.d(
                "PSPDF.ContEditModeHand",
                "Completed textblock rendering page ${handler.pageIndex} by cancellation (rendered ${counter.element}/$total)"
            )
        }
    }
}
