// Stand-in for the PDF SDK's com.pspdfkit.signatures.SignerOptions: what a digital signature is made with (form
// field, certificates and key, metadata, container type) and where the signed document is written.
package com.pspdfkit.signatures;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.forms.SignatureFormField;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

public class SignerOptions {
    @NonNull private final SignatureFormField signatureFormField;
    @NonNull private final DataProvider outputDataProvider;
    @NonNull private final List<X509Certificate> certificates;
    @Nullable private final PrivateKey privateKey;
    @Nullable private final KeyStore.PrivateKeyEntry privateKeyEntry;
    @Nullable private final DigitalSignatureMetadata metadata;
    @NonNull private final DigitalSignatureType type;
    private final boolean enableLtv;

    public SignerOptions(@NonNull SignatureFormField signatureFormField, @NonNull DataProvider outputDataProvider,
                         @NonNull List<X509Certificate> certificates, @Nullable PrivateKey privateKey,
                         @Nullable KeyStore.PrivateKeyEntry privateKeyEntry, @Nullable DigitalSignatureMetadata metadata,
                         @NonNull DigitalSignatureType type, boolean enableLtv) {
        this.signatureFormField = signatureFormField;
        this.outputDataProvider = outputDataProvider;
        this.certificates = certificates;
        this.privateKey = privateKey;
        this.privateKeyEntry = privateKeyEntry;
        this.metadata = metadata;
        this.type = type;
        this.enableLtv = enableLtv;
    }

    @NonNull public SignatureFormField getSignatureFormField() { return signatureFormField; }
    @NonNull public DataProvider getOutputDataProvider() { return outputDataProvider; }
    @NonNull public List<X509Certificate> getCertificates() { return certificates; }
    @Nullable public PrivateKey getPrivateKey() { return privateKey; }
    @Nullable public KeyStore.PrivateKeyEntry getPrivateKeyEntry() { return privateKeyEntry; }
    @Nullable public DigitalSignatureMetadata getMetadata() { return metadata; }
    @NonNull public DigitalSignatureType getType() { return type; }
    public boolean getEnableLtv() { return enableLtv; }
}
