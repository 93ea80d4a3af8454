// Stand-in for the PDF SDK's com.pspdfkit.ui.drawable.PdfDrawable.
package com.pspdfkit.ui.drawable;

public abstract class PdfDrawable {
}
