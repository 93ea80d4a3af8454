// Stand-in for the PDF SDK's com.pspdfkit.document.processor.PdfProcessorException: document processing failed.
package com.pspdfkit.document.processor;

import androidx.annotation.NonNull;

import com.pspdfkit.exceptions.PSPDFKitException;

public class PdfProcessorException extends PSPDFKitException {
    public PdfProcessorException(@NonNull String message) {
        super(message);
    }
}
