// Stand-in for the PDF SDK's com.pspdfkit.signatures.storage.SignatureStorage: keeps signatures for reuse.
package com.pspdfkit.signatures.storage;

import androidx.annotation.NonNull;

import com.pspdfkit.signatures.Signature;

import java.util.List;

public interface SignatureStorage {
    void addSignature(@NonNull Signature signature);

    void removeSignature(@NonNull Signature signature);

    @NonNull
    List<Signature> getSignatures();
}
