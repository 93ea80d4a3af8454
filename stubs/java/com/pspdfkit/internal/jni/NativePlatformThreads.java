// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePlatformThreads: makes threads for the core.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public abstract class NativePlatformThreads {
    public abstract void createThread(@NonNull String threadName, @NonNull NativeThreadFunc threadFunc, @NonNull NativeThreadPriority priority);

    public abstract Boolean isMainThread();
}
