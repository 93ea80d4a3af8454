// Stand-in for the PDF SDK's com.pspdfkit.document.PdfBox: the page boxes of the PDF specification.
package com.pspdfkit.document;

public enum PdfBox {
    MEDIA_BOX, CROP_BOX, BLEED_BOX, TRIM_BOX, ART_BOX
}
