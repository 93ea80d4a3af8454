// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeReflowProcessorDelegate: progress of turning pages into reflowable text.
package com.pspdfkit.internal.jni;

public abstract class NativeReflowProcessorDelegate {
    public abstract boolean isCanceled();

    public abstract void progress(int currentPage, int totalPages);
}
