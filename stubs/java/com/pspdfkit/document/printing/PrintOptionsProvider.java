// Stand-in for the PDF SDK's com.pspdfkit.document.printing.PrintOptionsProvider: supplies print
// options without showing the print dialog; null means the dialog is shown.
package com.pspdfkit.document.printing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfDocument;

public interface PrintOptionsProvider {
    @Nullable PrintOptions createPrintOptions(@NonNull PdfDocument document, int currentPage);
}
