// Stand-in for the PDF SDK's com.pspdfkit.ui.DocumentDescriptor: a document shown in the viewer UI, by its source or
// as an already opened document.
package com.pspdfkit.ui;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;

public final class DocumentDescriptor {
    @NonNull private final DocumentSource source;
    @Nullable private final PdfDocument document;

    private DocumentDescriptor(@NonNull DocumentSource source, @Nullable PdfDocument document) {
        this.source = source;
        this.document = document;
    }

    @NonNull
    public static DocumentDescriptor fromUri(@NonNull Uri uri, @Nullable String password) { return new DocumentDescriptor(new DocumentSource(uri, password), null); }

    @NonNull
    public static DocumentDescriptor fromDocument(@NonNull PdfDocument document) { return new DocumentDescriptor(document.getDocumentSource(), document); }

    @NonNull public DocumentSource getDocumentSource() { return source; }
    @Nullable public PdfDocument getDocument() { return document; }
}
