// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeDocumentDataStore: the document data of all documents, by document uid.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class NativeDocumentDataStore {
    private final Map<String, NativeDocumentData> data = new HashMap<>();

    @NonNull
    public synchronized NativeDocumentData get(@NonNull String documentUid) {
        NativeDocumentData documentData = data.get(documentUid);
        if (documentData == null) {
            documentData = new NativeDocumentData();
            data.put(documentUid, documentData);
        }
        return documentData;
    }
}
