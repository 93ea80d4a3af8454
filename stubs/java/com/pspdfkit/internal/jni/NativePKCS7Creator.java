// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativePKCS7Creator: builds the PKCS#7 container of a signature.
// The stand-in native layer builds none and reports an error.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class NativePKCS7Creator {
    private NativePKCS7Creator() {
    }

    @NonNull
    public static NativeDigitalSignatureBinaryResult createSignature(@NonNull NativeSignatureType type, @NonNull byte[] signedData,
                                                                     @NonNull byte[] data, @NonNull ArrayList<NativeX509Certificate> certificates,
                                                                     @Nullable byte[] timestampResponse, @NonNull NativeHashAlgorithm hashAlgorithm) {
        return new NativeDigitalSignatureBinaryResult(null, NativeDigitalSignatureError.unavailable());
    }
}
