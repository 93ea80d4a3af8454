// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeTimestamper: builds timestamp requests and reads the
// tokens a timestamp authority sends back. The stand-in native layer does neither.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public final class NativeTimestamper {
    private NativeTimestamper() {
    }

    @NonNull
    public static String generateTimestampRequest(@NonNull NativeTimestampAuthorityInfo authority, @NonNull byte[] signedData, boolean requestCertificates) {
        throw new UnsupportedOperationException("Timestamping is not available.");
    }

    @NonNull
    public static NativeDigitalSignatureBinaryResult deserializeTimestampToken(@NonNull String request) {
        return new NativeDigitalSignatureBinaryResult(null, NativeDigitalSignatureError.unavailable());
    }
}
