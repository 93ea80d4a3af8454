// Stand-in for the PDF SDK's com.pspdfkit.internal.ui.redaction.RedactionUi: the redaction controls of the PDF activity.
// The stand-in shows none and never has a redaction running.
package com.pspdfkit.internal.ui.redaction

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator
import com.pspdfkit.ui.DocumentCoordinator
import com.pspdfkit.ui.DocumentDescriptor

class RedactionUi(private val coordinator: PdfActivityUserInterfaceCoordinator) : RedactionUiListener {
    override fun onDocumentCoordinatorReady(documentCoordinator: DocumentCoordinator) {}

    override fun onRedactionStarted() {}

    override fun isRedactionActive(): Boolean = false

    override fun onDocumentLoaded(document: PdfDocument) {}

    override fun onDocumentVisible(documentDescriptor: DocumentDescriptor) {}

    override fun onAnnotationCreated(annotation: Annotation) {}

    override fun onAnnotationUpdated(annotation: Annotation) {}

    override fun onAnnotationRemoved(annotation: Annotation) {}

    override fun onAnnotationZOrderChanged(pageIndex: Int, oldOrder: List<Annotation>, newOrder: List<Annotation>) {}
}
