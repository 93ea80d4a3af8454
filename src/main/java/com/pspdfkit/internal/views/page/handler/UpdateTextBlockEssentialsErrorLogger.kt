package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.utils.PdfLog

internal fun ContentEditingModeHandler.logUpdateTextBlockEssentialsError(e: Throwable) {
    // Includes the page index so failures can be traced to a page.
    PdfLog.e("PSPDF.ContEditModeHand", "updateTextBlockEssentials($pageIndex)", e)
}
