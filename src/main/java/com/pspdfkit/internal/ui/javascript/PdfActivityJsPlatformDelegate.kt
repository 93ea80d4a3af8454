package com.pspdfkit.internal.ui.javascript

import com.pspdfkit.internal.document.javascript.JsPlatformDelegate
import com.pspdfkit.internal.document.javascript.JsPrintParams
import com.pspdfkit.internal.ui.PdfUiImpl

/**
 * An implementation of [JsPlatformDelegate] that uses the [PdfUiImpl] for printing.
 */
class PdfActivityJsPlatformDelegate(
    val pdfUiImpl: PdfUiImpl
) :
    JsPlatformDelegate {

    /**
     * @inheritDoc
     */
    override fun printDocument(jsPrintParams: JsPrintParams): Boolean {
        // With the UI enabled the user picks the options in the dialog, and the script's print
        // options are not used.
        if (jsPrintParams.uiEnabled) {
            pdfUiImpl.showPrintDialog()
        } else {
            pdfUiImpl.performPrint(jsPrintParams.printOptions)
        }
        // Reports success whichever branch ran, without waiting for printing to finish.
        return true
    }
}
