// Stand-in for the PDF SDK's com.pspdfkit.signatures.BiometricSignatureData.
package com.pspdfkit.signatures;

public class BiometricSignatureData {
}
