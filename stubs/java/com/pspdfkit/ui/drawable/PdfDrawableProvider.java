// Stand-in for the PDF SDK's com.pspdfkit.ui.drawable.PdfDrawableProvider.
package com.pspdfkit.ui.drawable;

public interface PdfDrawableProvider {
}
