// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeRenderResult: the outcome of a page rendering.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

public class NativeRenderResult {
    @Nullable private final NativeRenderResultError error;

    public NativeRenderResult(@Nullable NativeRenderResultError error) {
        this.error = error;
    }

    @Nullable
    public NativeRenderResultError getError() { return error; }
}
