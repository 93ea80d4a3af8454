// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeContentEditingResult: the JSON answer of the content editor, or its error.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

public class NativeContentEditingResult {
    @Nullable private final String error;
    @Nullable private final String jsonData;

    public NativeContentEditingResult(@Nullable String error, @Nullable String jsonData) {
        this.error = error;
        this.jsonData = jsonData;
    }

    @Nullable public String getError() { return error; }
    @Nullable public String getJsonData() { return jsonData; }
}
