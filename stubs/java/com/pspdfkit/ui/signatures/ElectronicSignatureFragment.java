// Stand-in for the PDF SDK's com.pspdfkit.ui.signatures.ElectronicSignatureFragment.
package com.pspdfkit.ui.signatures;

public class ElectronicSignatureFragment {
}
