// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeRenderResultError: why a page rendering failed.
package com.pspdfkit.internal.jni;

public enum NativeRenderResultError {
    CANCELLED, FAILED
}
