// Stand-in for the PDF SDK's com.pspdfkit.internal.document.javascript.JavaScriptActionTarget: the addresses and text
// of a mail a document script asks to send.
package com.pspdfkit.internal.document.javascript

class JavaScriptActionTarget(
    val to: String? = null,
    val cc: String? = null,
    val bcc: String? = null,
    val subject: String? = null,
    val message: String? = null,
)
