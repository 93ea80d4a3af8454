// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.ElectronicSignatureOptions.
package com.pspdfkit.ui.signatures;

public class ElectronicSignatureOptions {
}
