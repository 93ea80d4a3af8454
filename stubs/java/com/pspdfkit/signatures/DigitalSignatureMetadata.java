// Stand-in for the PDF SDK's com.pspdfkit.signatures.DigitalSignatureMetadata: details written into a digital
// signature (signer name, reason, location, timestamp authority).
package com.pspdfkit.signatures;

import androidx.annotation.Nullable;

import com.pspdfkit.signatures.timestamp.TimestampData;

public class DigitalSignatureMetadata {
    @Nullable private final String signerName;
    @Nullable private final String signatureReason;
    @Nullable private final String signatureLocation;
    @Nullable private final TimestampData timestampData;

    public DigitalSignatureMetadata() {
        this(null, null, null, null);
    }

    public DigitalSignatureMetadata(@Nullable String signerName, @Nullable String signatureReason,
                                    @Nullable String signatureLocation, @Nullable TimestampData timestampData) {
        this.signerName = signerName;
        this.signatureReason = signatureReason;
        this.signatureLocation = signatureLocation;
        this.timestampData = timestampData;
    }

    @Nullable public String getSignerName() { return signerName; }
    @Nullable public String getSignatureReason() { return signatureReason; }
    @Nullable public String getSignatureLocation() { return signatureLocation; }
    @Nullable public TimestampData getTimestampData() { return timestampData; }
}
