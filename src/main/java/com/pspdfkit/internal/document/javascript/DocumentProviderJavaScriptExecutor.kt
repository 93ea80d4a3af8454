package com.pspdfkit.internal.document.javascript

import com.pspdfkit.internal.jni.NativeJSResult
import com.pspdfkit.utils.PdfLog

private const val LOG_TAG = "PSPDF.DocProvJScriptExe"

/**
 * Executes the javascript and returns the boolean success value.
 * @param block The block of code that executes the javascript.
 * @return True if the script executed without errors. Returns false if there was an error.
 */
internal fun executeJavaScript(block: () -> NativeJSResult): Boolean {
    // Only the error field of the native result decides success; any other content of the result
    // is ignored here.
    val error = block().error

    // A non-null error means failure even if the script ran partly; the message is logged as a
    // warning, not thrown.
    if (error != null) {
        PdfLog.w(LOG_TAG, "Error executing script: %s", error.message)
        return false
    }

    return true
}
