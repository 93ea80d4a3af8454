// Stand-in for the PDF SDK's com.pspdfkit.ui.search.PdfSearchView.
package com.pspdfkit.ui.search;

public class PdfSearchView {
}
