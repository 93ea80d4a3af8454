// Stand-in for the PDF SDK's com.pspdfkit.signatures.DigitalSignatureType.
package com.pspdfkit.signatures;

public enum DigitalSignatureType {
    CADES
}
