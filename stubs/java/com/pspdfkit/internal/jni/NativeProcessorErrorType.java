// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeProcessorErrorType, why document processing failed.
package com.pspdfkit.internal.jni;

public enum NativeProcessorErrorType {
    FAILED, CANCELLED
}
