// Stand-in for the PDF SDK's com.pspdfkit.internal.document.javascript.JsPlatformDelegate: lets the app handle what
// document scripts ask of the platform.
package com.pspdfkit.internal.document.javascript

interface JsPlatformDelegate {
    fun printDocument(jsPrintParams: JsPrintParams): Boolean
}
