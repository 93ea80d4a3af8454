// Stand-in for the PDF SDK's native layer (JNI): a value a script produced.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

public class NativeJSValue {
    @Nullable private final String stringValue;

    public NativeJSValue(@Nullable String stringValue) {
        this.stringValue = stringValue;
    }

    @Nullable public String getStringValue() { return stringValue; }
}
