// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.ElectronicSignatureOptions: how the electronic signature dialog
// saves signatures, which ink colors it offers and which ways of creating a signature.
package com.pspdfkit.ui.signatures;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.signatures.SignatureColorOptions;
import com.pspdfkit.configuration.signatures.SignatureCreationMode;
import com.pspdfkit.configuration.signatures.SignatureSavingStrategy;

import java.util.List;

public class ElectronicSignatureOptions {
    @NonNull private final SignatureSavingStrategy signatureSavingStrategy;
    @NonNull private final SignatureColorOptions signatureColorOptions;
    @NonNull private final List<SignatureCreationMode> signatureCreationModes;

    public ElectronicSignatureOptions(@NonNull SignatureSavingStrategy signatureSavingStrategy,
                                      @NonNull SignatureColorOptions signatureColorOptions,
                                      @NonNull List<SignatureCreationMode> signatureCreationModes) {
        this.signatureSavingStrategy = signatureSavingStrategy;
        this.signatureColorOptions = signatureColorOptions;
        this.signatureCreationModes = signatureCreationModes;
    }

    @NonNull public SignatureSavingStrategy getSignatureSavingStrategy() { return signatureSavingStrategy; }
    @NonNull public SignatureColorOptions getSignatureColorOptions() { return signatureColorOptions; }
    @NonNull public List<SignatureCreationMode> getSignatureCreationModes() { return signatureCreationModes; }
}
