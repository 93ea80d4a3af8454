package com.pspdfkit.internal.document.javascript

/**
 * Class responsible for representing the mailMsg javascript command parameters.
 */
internal class JsMailParams(
    val to: String? = null,
    val cc: String? = null,
    val bcc: String? = null,
    val subject: String? = null,
    val message: String? = null
)
