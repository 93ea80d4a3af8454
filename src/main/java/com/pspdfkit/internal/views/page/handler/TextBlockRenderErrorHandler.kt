package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.utils.PdfLog

internal class TextBlockRenderErrorHandler(private val handler: ContentEditingModeHandler) {
    suspend fun handle(it: Throwable?) = PdfLog.e("PSPDF.ContEditModeHand", "Error on textblock rendering page ${handler.pageIndex}: $it")
}
