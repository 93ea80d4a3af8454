// Stand-in for the PDF SDK's default InternalPdfDocumentFactory: makes the providers of an opened document. The stand-in
// document holds no embedded files.
package com.pspdfkit.internal.model;

import androidx.annotation.NonNull;

import com.pspdfkit.document.files.EmbeddedFile;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.bookmarks.InternalBookmarkProvider;
import com.pspdfkit.internal.document.metadata.DocumentPdfMetadataImpl;
import com.pspdfkit.internal.document.metadata.DocumentXmpMetadataImpl;
import com.pspdfkit.internal.forms.InternalFormProvider;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

public class DefaultInternalPdfDocumentFactory implements InternalPdfDocumentFactory {
    @NonNull
    @Override
    public DocumentPdfMetadataImpl createDocumentPdfMetadata(@NonNull InternalPdfDocument document) {
        return new DocumentPdfMetadataImpl(document, !document.isReadOnly());
    }

    @NonNull
    @Override
    public DocumentXmpMetadataImpl createDocumentXmpMetadata(@NonNull InternalPdfDocument document) {
        return new DocumentXmpMetadataImpl(document, !document.isReadOnly());
    }

    @NonNull
    @Override
    public InternalFormProvider createFormProvider(@NonNull InternalPdfDocument document) {
        return new InternalFormProvider(document);
    }

    @NonNull
    @Override
    public EmbeddedFilesProvider createEmbeddedFilesProvider(@NonNull InternalPdfDocument document) {
        return new EmbeddedFilesProvider() {
            @NonNull
            @Override
            public List<EmbeddedFile> getEmbeddedFiles(boolean includeFileAnnotations) { return Collections.emptyList(); }

            @NonNull
            @Override
            public Maybe<EmbeddedFile> getEmbeddedFileWithFileNameAsync(@NonNull String fileName, boolean includeFileAnnotations) { return Maybe.empty(); }
        };
    }

    @NonNull
    @Override
    public AnnotationProviderImpl createAnnotationProvider(@NonNull InternalPdfDocument document) {
        return new AnnotationProviderImpl(document);
    }

    @NonNull
    @Override
    public InternalBookmarkProvider createBookmarkProvider(@NonNull InternalPdfDocument document) {
        return new InternalBookmarkProvider(document);
    }
}
