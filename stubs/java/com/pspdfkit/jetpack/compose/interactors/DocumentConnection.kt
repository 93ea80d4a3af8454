// Stand-in for the PDF SDK's com.pspdfkit.jetpack.compose.interactors.DocumentConnection: lets a DocumentState act
// on the document shown by its DocumentView.
package com.pspdfkit.jetpack.compose.interactors

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.ui.PdfUi

public interface DocumentConnection {
    public fun setPageIndex(pageIndex: Int)

    public fun addAnnotationToPage(annotation: Annotation, selectImmediately: Boolean)

    /** The viewer UI of the connected document; there is none before a document is connected. */
    public val pdfUI: PdfUi
        get() = throw IllegalStateException("No document is connected.")
}
