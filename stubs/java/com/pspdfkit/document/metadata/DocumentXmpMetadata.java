// Stand-in for the PDF SDK's com.pspdfkit.document.metadata.DocumentXmpMetadata: the document's XMP metadata.
package com.pspdfkit.document.metadata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.PdfValue;

public interface DocumentXmpMetadata {
    @Nullable PdfValue get(@NonNull String key, @NonNull String xmlNamespace);
    void set(@NonNull String key, @Nullable String value, @NonNull String namespace, @NonNull String namespacePrefix);
}
