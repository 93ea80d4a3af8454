// Stand-in for the PDF SDK's com.pspdfkit.document.printing.PrintOptions: the name of the print job
// and how annotations are treated in the printed copy.
package com.pspdfkit.document.printing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.processor.PdfProcessorTask;

public class PrintOptions {
    @Nullable private final String documentName;
    @NonNull private final PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode;

    public PrintOptions() {
        this(null, PdfProcessorTask.AnnotationProcessingMode.PRINT);
    }

    public PrintOptions(@Nullable String documentName, @NonNull PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode) {
        this.documentName = documentName;
        this.annotationProcessingMode = annotationProcessingMode;
    }

    @Nullable public String getDocumentName() { return documentName; }
    @NonNull public PdfProcessorTask.AnnotationProcessingMode getAnnotationProcessingMode() { return annotationProcessingMode; }
}
