// Stand-in for the PDF SDK's com.pspdfkit.internal.instant.client.InternalInstantDocumentDescriptor: which server
// document and layer an Instant document is, with its native layer and event delegate.
package com.pspdfkit.internal.instant.client;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;

public class InternalInstantDocumentDescriptor {
    @NonNull private final String documentId;
    @NonNull private final String layerName;
    @NonNull private final NativeServerDocumentLayer nativeServerDocumentLayer;
    @NonNull private final InstantDocumentDelegate documentDelegate;

    public InternalInstantDocumentDescriptor(@NonNull String documentId, @NonNull String layerName,
                                             @NonNull NativeServerDocumentLayer nativeServerDocumentLayer,
                                             @NonNull InstantDocumentDelegate documentDelegate) {
        this.documentId = documentId;
        this.layerName = layerName;
        this.nativeServerDocumentLayer = nativeServerDocumentLayer;
        this.documentDelegate = documentDelegate;
    }

    @NonNull public String getDocumentId() { return documentId; }

    @NonNull public String getLayerName() { return layerName; }

    @NonNull public NativeServerDocumentLayer getNativeServerDocumentLayer() { return nativeServerDocumentLayer; }

    @NonNull public InstantDocumentDelegate getDocumentDelegate() { return documentDelegate; }
}
