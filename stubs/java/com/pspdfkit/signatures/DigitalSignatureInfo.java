// Stand-in for the PDF SDK's com.pspdfkit.signatures.DigitalSignatureInfo: the digital signature of a signature form field and the document it is in.
package com.pspdfkit.signatures;

import androidx.annotation.NonNull;

import com.pspdfkit.document.PdfDocument;

public class DigitalSignatureInfo {
    @NonNull private final PdfDocument document;

    public DigitalSignatureInfo(@NonNull PdfDocument document) { this.document = document; }

    @NonNull public PdfDocument getDocument() { return document; }
}
