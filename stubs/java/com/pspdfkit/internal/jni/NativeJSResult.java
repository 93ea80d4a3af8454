// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeJSResult, the outcome of running a
// document script: an error, or the script event and its value.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

public class NativeJSResult {
    @Nullable private final NativeJSError error;
    @Nullable private final NativeJSEvent event;
    @Nullable private final NativeJSValue value;

    public NativeJSResult(@Nullable NativeJSError error, @Nullable NativeJSEvent event, @Nullable NativeJSValue value) {
        this.error = error;
        this.event = event;
        this.value = value;
    }

    @Nullable public NativeJSError getError() { return error; }
    @Nullable public NativeJSEvent getEvent() { return event; }
    @Nullable public NativeJSValue getValue() { return value; }
}
