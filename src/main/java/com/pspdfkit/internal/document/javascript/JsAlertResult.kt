package com.pspdfkit.internal.document.javascript

/**
 * Buttons configurations and results of the Alert box.
 */
internal enum class JsAlertResult {
    /**
     * One enum covers both button choices offered and the button the user picked.
     */
    OK, CANCEL, NO, YES
}
