// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativePlatformLogger: receives the log messages of the core.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NativePlatformLogger {
    public abstract void log(@NonNull NativeLoggingLevel level, @Nullable String tag, @Nullable String message);
}
