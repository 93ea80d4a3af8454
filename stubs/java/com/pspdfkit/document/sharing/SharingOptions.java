// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.SharingOptions: the name of the shared
// file and how annotations are treated in the shared copy.
package com.pspdfkit.document.sharing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.processor.PdfProcessorTask;

public class SharingOptions {
    @NonNull private final PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode;
    @Nullable private final String documentName;

    public SharingOptions(@NonNull String documentName) {
        this(PdfProcessorTask.AnnotationProcessingMode.KEEP, documentName);
    }

    public SharingOptions(@NonNull PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode) {
        this(annotationProcessingMode, null);
    }

    public SharingOptions(@NonNull PdfProcessorTask.AnnotationProcessingMode annotationProcessingMode, @Nullable String documentName) {
        this.annotationProcessingMode = annotationProcessingMode;
        this.documentName = documentName;
    }

    @NonNull public PdfProcessorTask.AnnotationProcessingMode getAnnotationProcessingMode() { return annotationProcessingMode; }
    @Nullable public String getDocumentName() { return documentName; }
}
