// Stand-in for the PDF SDK's DocumentHelper (internal): every PdfDocument of the SDK is its internal document.
package com.pspdfkit.internal.utilities

import com.pspdfkit.document.PdfDocument
import com.pspdfkit.internal.model.InternalPdfDocument

object DocumentHelper {
    @JvmStatic fun getInternalDocument(document: PdfDocument): InternalPdfDocument = document as InternalPdfDocument

    @JvmStatic fun toInternalDocument(document: PdfDocument): InternalPdfDocument = getInternalDocument(document)

    @JvmStatic fun getDocument(document: PdfDocument): InternalPdfDocument = getInternalDocument(document)
}

fun PdfDocument.asInternalDocument(): InternalPdfDocument = DocumentHelper.getInternalDocument(this)
