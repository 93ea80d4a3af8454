// Stand-in for the PDF SDK's com.pspdfkit.signatures.TrustedKeyStore: the certificates trusted when checking signatures.
package com.pspdfkit.signatures;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jni.NativeTrustedKeyStore;

public final class TrustedKeyStore {
    private TrustedKeyStore() {
    }

    /** A native key store; the stand-in trusts no certificates by default. */
    @NonNull
    public static NativeTrustedKeyStore toNativeKeystore() { return new NativeTrustedKeyStore(); }
}
