package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.utils.PdfLog

internal fun ContentEditingModeHandler.logParseTextBlockDetailsError(e: Throwable) {
    // Includes the page index so errors from different pages can be told apart.
    PdfLog.e("PSPDF.ContEditModeHand", "parseTextBlockDetails($pageIndex)", e)
}
