// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeX509Certificate: an X.509 certificate held by the native layer.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

public class NativeX509Certificate {
    @NonNull private final byte[] encoded;
    private final boolean caCertificate;

    public NativeX509Certificate(@NonNull byte[] encoded, boolean caCertificate) {
        this.encoded = encoded;
        this.caCertificate = caCertificate;
    }

    @NonNull public byte[] getEncoded() { return encoded; }
    public boolean isCACertificate() { return caCertificate; }
}
