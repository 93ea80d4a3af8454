// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeDataSink: where the core writes output data.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public abstract class NativeDataSink {
    public abstract boolean writeData(@NonNull byte[] data);

    public abstract boolean finish();
}
