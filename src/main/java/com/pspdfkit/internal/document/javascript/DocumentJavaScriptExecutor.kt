package com.pspdfkit.internal.document.javascript

import com.pspdfkit.annotations.LinkAnnotation
import com.pspdfkit.annotations.actions.AnnotationTriggerEvent
import com.pspdfkit.forms.FormElement

/**
 * Each execute method reports success as a Boolean rather than throwing, so callers must check the
 * returned value.
 */
internal interface DocumentJavaScriptExecutor {
    fun executeScript(script: String): Boolean
    fun executeActionForLinkAnnotation(annotation: LinkAnnotation): Boolean
    fun executeActionForFormElement(
        formElement: FormElement,
        annotationTriggerEvent: AnnotationTriggerEvent
    ): Boolean
    /**
     * Returns nothing, so failures of individual document scripts are not visible to the caller.
     */
    fun executeDocumentLevelScripts()
}
