// Stand-in for the PDF SDK's com.pspdfkit.signatures.DigitalSignatureType: the container format of a digital signature.
package com.pspdfkit.signatures;

public enum DigitalSignatureType { CMS, CADES }
