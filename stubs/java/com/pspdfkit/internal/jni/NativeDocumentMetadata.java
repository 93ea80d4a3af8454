// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeDocumentMetadata: the PDF information dictionary and XMP metadata of a
// document, kept in memory from what was read from the file.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NativeDocumentMetadata {
    @NonNull private final Map<String, NativePDFObject> pdf = new HashMap<>();
    @NonNull private final Map<String, NativeXMPMetadataRecord> xmp = new HashMap<>();

    private NativeDocumentMetadata(@NonNull NativeDocument document) {
        for (Map.Entry<String, String> e : document.getMetadata().entrySet()) pdf.put(e.getKey(), NativePDFObject.createString(e.getValue()));
    }

    @NonNull
    public static NativeDocumentMetadata create(@NonNull NativeDocument document) { return new NativeDocumentMetadata(document); }

    /**
     * This stub ignores providerIndex, so every provider index reads from and writes to the same
     * maps.
     */
    @Nullable public synchronized NativePDFObject getFromPDF(@NonNull String key, int providerIndex) { return pdf.get(key); }
    @NonNull public synchronized ArrayList<String> getTopLevelKeysFromPDF(int providerIndex) { return new ArrayList<>(pdf.keySet()); }

    public synchronized void setInPDF(@NonNull String key, @Nullable NativePDFObject value, int providerIndex) {
        if (value == null) pdf.remove(key);
        else pdf.put(key, value);
    }

    @Nullable
    public synchronized NativeXMPMetadataRecord getFromXMP(@NonNull String key, @NonNull String namespace, int providerIndex) {
        return xmp.get(namespace + key);
    }

    /**
     * This stub ignores namespacePrefix and providerIndex and keys each record by namespace
     * followed directly by key.
     */
    public synchronized void setInXMP(@NonNull String key, @NonNull NativeXMPMetadataRecord record, @NonNull String namespace, @NonNull String namespacePrefix, int providerIndex) {
        xmp.put(namespace + key, record);
    }
}
