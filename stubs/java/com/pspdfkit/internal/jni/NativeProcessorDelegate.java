// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeProcessorDelegate: progress and outcome of document processing.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NativeProcessorDelegate {
    public abstract void progress(int currentPage, int totalPages);

    public abstract void completion(boolean success, @Nullable String errorMessage);

    public abstract void error(@NonNull NativeProcessorErrorType type, @NonNull String message);

    public abstract boolean isCanceled();
}
