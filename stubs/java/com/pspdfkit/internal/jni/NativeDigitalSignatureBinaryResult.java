// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDigitalSignatureBinaryResult: bytes made by a digital signature step, or its error.
package com.pspdfkit.internal.jni;

import androidx.annotation.Nullable;

public class NativeDigitalSignatureBinaryResult {
    @Nullable private final byte[] value;
    @Nullable private final NativeDigitalSignatureError error;

    public NativeDigitalSignatureBinaryResult(@Nullable byte[] value, @Nullable NativeDigitalSignatureError error) {
        this.value = value;
        this.error = error;
    }

    public boolean getHasError() { return error != null; }
    @Nullable public NativeDigitalSignatureError getError() { return error; }
    @Nullable public byte[] getValue() { return value; }
}
