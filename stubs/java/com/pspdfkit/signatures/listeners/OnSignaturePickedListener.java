// Stand-in for the PDF SDK's com.pspdfkit.signatures.listeners.OnSignaturePickedListener: told which
// signature the user picked, or that the picker was dismissed.
package com.pspdfkit.signatures.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.signatures.Signature;

public interface OnSignaturePickedListener {
    void onSignaturePicked(@NonNull Signature signature);

    void onDismiss();
}
