// Stand-in for the PDF SDK's com.pspdfkit.ui.search.PdfSearchView: the view in which the document's
// text is searched. Nothing is called on it here.
package com.pspdfkit.ui.search;

public interface PdfSearchView {
}
