// Stand-in for the PDF SDK's com.pspdfkit.internal.jni.NativeDigitalSignatureMetadata: what goes into a digital signature besides the signed data.
package com.pspdfkit.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class NativeDigitalSignatureMetadata {
    @NonNull private NativeSignatureType type = NativeSignatureType.CMS;
    @NonNull private NativeTrustedKeyStore trustedKeyStore = new NativeTrustedKeyStore();
    @Nullable private ArrayList<byte[]> httpRevocationResponses;

    @NonNull public NativeSignatureType getType() { return type; }
    public void setType(@NonNull NativeSignatureType type) { this.type = type; }
    @NonNull public NativeTrustedKeyStore getTrustedKeyStore() { return trustedKeyStore; }
    public void setTrustedKeyStore(@NonNull NativeTrustedKeyStore trustedKeyStore) { this.trustedKeyStore = trustedKeyStore; }
    @Nullable public ArrayList<byte[]> getHttpRevocationResponses() { return httpRevocationResponses; }
    public void setHttpRevocationResponses(@Nullable ArrayList<byte[]> httpRevocationResponses) { this.httpRevocationResponses = httpRevocationResponses; }
}
