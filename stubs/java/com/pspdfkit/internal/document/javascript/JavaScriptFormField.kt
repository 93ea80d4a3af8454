// Stand-in for the PDF SDK's com.pspdfkit.internal.document.javascript.JavaScriptFormField: the print request of a
// document script (show the dialog, or print at once with the given options).
package com.pspdfkit.internal.document.javascript

import com.pspdfkit.document.printing.PrintOptions

class JavaScriptFormField(private val showPrintDialog: Boolean, private val printMode: PrintOptions) {
    fun shouldShowPrintDialog(): Boolean = showPrintDialog

    fun getPrintMode(): PrintOptions = printMode
}
