// Stand-in for the PDF SDK's com.pspdfkit.signatures.DigitalSignatureMetadata.
package com.pspdfkit.signatures;

public class DigitalSignatureMetadata {
}
