package com.pspdfkit.internal.ui.javascript

import com.pspdfkit.internal.document.javascript.JavaScriptActionsApi
import com.pspdfkit.internal.document.javascript.JavaScriptFormField
import com.pspdfkit.internal.ui.PdfUiImpl

class PrintingJsDelegate(private val pdfUiImpl: PdfUiImpl) : JavaScriptActionsApi {
    /**
     * Implementation of print js command handling.
     *
     * @param jsPrintParams extracted from the js file.
     * @return always returns true
     */
    override fun print(jsPrintParams: JavaScriptFormField): Boolean {
        // The script either asks for the print dialog or prints directly in the mode it requests.
        if (jsPrintParams.shouldShowPrintDialog()) {
            pdfUiImpl.showPrintDialog()
        } else {
            val outputMode = jsPrintParams.getPrintMode()
            pdfUiImpl.performPrint(outputMode)
        }
        // The print request always counts as handled, whichever branch ran.
        return true
    }
}
