// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeTrustedKeyStore: the certificates trusted when validating signatures.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class NativeTrustedKeyStore {
    @NonNull private final ArrayList<NativeX509Certificate> certificates = new ArrayList<>();

    public void addCertificates(@NonNull ArrayList<NativeX509Certificate> certificates) { this.certificates.addAll(certificates); }
    @NonNull public ArrayList<NativeX509Certificate> getCertificates() { return certificates; }
}
