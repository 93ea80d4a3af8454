package com.pspdfkit.internal.jetpack.compose

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.jetpack.compose.interactors.DocumentConnection

/**
 * Accepts every call and does nothing, so callers need no null checks before a document is
 * connected.
 */
internal class EmptyDocumentConnection : DocumentConnection {
    override fun setPageIndex(pageIndex: Int) = Unit
    override fun addAnnotationToPage(annotation: Annotation, selectImmediately: Boolean) = Unit
}
