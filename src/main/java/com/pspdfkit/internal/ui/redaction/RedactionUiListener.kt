package com.pspdfkit.internal.ui.redaction

import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.DocumentCoordinator

/**
 * Receives both annotation updates and document visibility changes so the redaction UI can follow
 * the current document.
 */
interface RedactionUiListener : AnnotationProvider.OnAnnotationUpdatedListener,
    DocumentCoordinator.OnDocumentVisibleListener {

    /**
     * Called once the coordinator exists, before any document visibility events can be handled.
     */
    fun onDocumentCoordinatorReady(documentCoordinator: DocumentCoordinator)

    fun onRedactionStarted()

    fun isRedactionActive(): Boolean

    fun onDocumentLoaded(document: PdfDocument)
}
