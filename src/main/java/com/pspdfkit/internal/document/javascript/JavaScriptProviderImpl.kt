package com.pspdfkit.internal.document.javascript

/**
 * Log tag kept short and prefixed like the other JavaScript files so entries group together.
 */
private const val LOG_TAG = "PSPDF.JScriptProvImpl"
