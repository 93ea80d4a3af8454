// Stand-in for the PDF SDK's com.pspdfkit.document.processor.PdfProcessorTask: the changes a PdfProcessor run makes to
// a document. The stand-in processor writes the document unchanged, so the requested changes are only recorded.
package com.pspdfkit.document.processor;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.document.PdfDocument;

public final class PdfProcessorTask {
    /** How annotations are carried into the output. */
    public enum AnnotationProcessingMode { KEEP, FLATTEN, DELETE, PRINT }

    @NonNull private final PdfDocument document;
    private boolean applyRedactions;

    private PdfProcessorTask(@NonNull PdfDocument document) {
        this.document = document;
    }

    @NonNull
    public static PdfProcessorTask fromDocument(@NonNull PdfDocument document) { return new PdfProcessorTask(document); }

    @NonNull public PdfDocument getDocument() { return document; }

    @NonNull
    public PdfProcessorTask applyRedactions() {
        applyRedactions = true;
        return this;
    }

    @NonNull
    public PdfProcessorTask changeStrokeColorOnPage(int pageIndex, int color) { return this; }

    @NonNull
    public PdfProcessorTask mergePage(@NonNull PagePdf page, int destinationPageIndex, @NonNull BlendMode blendMode) { return this; }
}
