// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.SignatureOptions: layout and saving behaviour of the classic signature picker.
package com.pspdfkit.ui.signatures;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.signatures.SignaturePickerOrientation;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;

public class SignatureOptions {
    @NonNull private final SignaturePickerOrientation signaturePickerOrientation;
    @NonNull private final SignatureSavingStrategy signatureSavingStrategy;

    public SignatureOptions(@NonNull SignaturePickerOrientation signaturePickerOrientation,
                            @NonNull SignatureSavingStrategy signatureSavingStrategy) {
        this.signaturePickerOrientation = signaturePickerOrientation;
        this.signatureSavingStrategy = signatureSavingStrategy;
    }

    @NonNull public SignaturePickerOrientation getSignaturePickerOrientation() { return signaturePickerOrientation; }
    @NonNull public SignatureSavingStrategy getSignatureSavingStrategy() { return signatureSavingStrategy; }
}
