// Stand-in for the PDF SDK's com.pspdfkit.instant.document.InstantPdfDocument.
package com.pspdfkit.instant.document;

public class InstantPdfDocument {
}
