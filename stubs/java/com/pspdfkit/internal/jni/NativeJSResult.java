// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeJSResult: the outcome of running a document script.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

public class NativeJSResult {
    @Nullable private final NativeJSError error;

    public NativeJSResult(@Nullable NativeJSError error) {
        this.error = error;
    }

    @Nullable public NativeJSError getError() { return error; }
}
