package com.pspdfkit.internal.model;

import androidx.annotation.NonNull;

import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.bookmarks.InternalBookmarkProvider;
import com.pspdfkit.internal.document.metadata.DocumentPdfMetadataImpl;
import com.pspdfkit.internal.document.metadata.DocumentXmpMetadataImpl;
import com.pspdfkit.internal.forms.InternalFormProvider;

/**
 * Creates the per-document helper objects for an InternalPdfDocument, each bound to the document
 * it is given. Implementations must never return null from any method, and the document argument
 * is never null.
 */
public interface InternalPdfDocumentFactory {
    @NonNull
    DocumentPdfMetadataImpl createDocumentPdfMetadata(@NonNull InternalPdfDocument internalPdfDocument);

    @NonNull
    DocumentXmpMetadataImpl createDocumentXmpMetadata(@NonNull InternalPdfDocument internalPdfDocument);

    @NonNull
    InternalFormProvider createFormProvider(@NonNull InternalPdfDocument internalPdfDocument);

    @NonNull
    EmbeddedFilesProvider createEmbeddedFilesProvider(@NonNull InternalPdfDocument internalPdfDocument);

    /**
     * The annotation provider is returned as the implementation type, so callers can use members
     * beyond the public interface.
     */
    @NonNull
    AnnotationProviderImpl createAnnotationProvider(@NonNull InternalPdfDocument internalPdfDocument);

    @NonNull
    InternalBookmarkProvider createBookmarkProvider(@NonNull InternalPdfDocument internalPdfDocument);
}
