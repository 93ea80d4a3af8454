package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.utils.PdfLog

internal class TextBlockEssentialsErrorHandler(private val handler: ContentEditingModeHandler) {
    /**
     * Logs essentials loading failures with the page index; nothing is rethrown.
     */
    suspend fun handle(it: Throwable?) = PdfLog.e("PSPDF.ContEditModeHand", "updateTextBlockEssentials(${handler.pageIndex})", it)
}
