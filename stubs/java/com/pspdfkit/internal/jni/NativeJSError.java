// Stand-in for the PDF SDK's native layer (JNI): why a document script failed.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public class NativeJSError {
    @NonNull private final String message;

    public NativeJSError(@NonNull String message) {
        this.message = message;
    }

    @NonNull public String getMessage() { return message; }
}
