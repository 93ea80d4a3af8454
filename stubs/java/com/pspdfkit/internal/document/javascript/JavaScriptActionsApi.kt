// Stand-in for the PDF SDK's com.pspdfkit.internal.document.javascript.JavaScriptActionsApi: the viewer actions a
// document script can ask for; each defaults to "not handled".
package com.pspdfkit.internal.document.javascript

interface JavaScriptActionsApi {
    val pageIndex: Int
        get() = 0

    fun showAlert(title: String, message: String): JavaScriptAlertResult = JavaScriptAlertResult.CANCEL

    fun setPageIndex(pageNumber: Int): Boolean = false

    fun executeUriAction(url: String): Boolean = false

    fun shareDocumentByMail(jsMailParams: JavaScriptActionTarget): Boolean = false

    fun importButtonIcon(pageIndex: Int, widgetAnnotationId: Int): Boolean = false

    fun print(jsPrintParams: JavaScriptFormField): Boolean = false
}
