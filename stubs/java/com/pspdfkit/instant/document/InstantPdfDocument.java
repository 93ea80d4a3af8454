// Stand-in for the PDF SDK's com.pspdfkit.instant.document.InstantPdfDocument: a document synced with
// an Instant server.
package com.pspdfkit.instant.document;

import com.pspdfkit.document.PdfDocument;

public interface InstantPdfDocument extends PdfDocument {
}
