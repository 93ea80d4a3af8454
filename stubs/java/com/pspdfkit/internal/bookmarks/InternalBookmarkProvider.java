// Stand-in for the PDF SDK's InternalBookmarkProvider (internal): the document's bookmarks (none are stored natively here).
package com.pspdfkit.internal.bookmarks;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.model.InternalPdfDocument;

public class InternalBookmarkProvider {
    @NonNull private final InternalPdfDocument document;

    public InternalBookmarkProvider(@NonNull InternalPdfDocument document) {
        this.document = document;
    }
}
