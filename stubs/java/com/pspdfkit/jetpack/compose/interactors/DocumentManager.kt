// Stand-in for the PDF SDK's com.pspdfkit.jetpack.compose.interactors.DocumentManager: the listeners a Compose
// DocumentView reports to.
package com.pspdfkit.jetpack.compose.interactors

import com.pspdfkit.internal.jetpack.compose.DocumentManagerImpl

public interface DocumentManager {
    public val documentListener: DocumentListener
    public val annotationListener: AnnotationListener
    public val uiListener: UiListener
}

public fun getDefaultDocumentManager(
    documentListener: DocumentListener = DocumentListener(),
    annotationListener: AnnotationListener = AnnotationListener(),
    uiListener: UiListener = UiListener(),
): DocumentManager = DocumentManagerImpl(documentListener, annotationListener, uiListener)
