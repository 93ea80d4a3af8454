// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDigitalSignatureError: why a digital signature step failed.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public class NativeDigitalSignatureError {
    @NonNull private final String errorMessage;

    public NativeDigitalSignatureError(@NonNull String errorMessage) { this.errorMessage = errorMessage; }

    @NonNull public String getErrorMessage() { return errorMessage; }

    @NonNull @Override public String toString() { return errorMessage; }

    /** The stand-in native layer does not create or timestamp signatures. */
    @NonNull
    static NativeDigitalSignatureError unavailable() { return new NativeDigitalSignatureError("Digital signatures are not available."); }
}
